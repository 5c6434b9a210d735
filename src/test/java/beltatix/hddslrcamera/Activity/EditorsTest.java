/*
 * Robolectric tests of the darken and brighten editors. Each test starts from a 100x100 grey
 * Glob.picture, drags a stroke across the middle of the editing view, and presses Next or Back.
 * Reading Glob.picture afterwards shows whether the stroke was kept, erased or dropped.
 */
package beltatix.hddslrcamera.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import beltatix.hddslrcamera.R;
import beltatix.hddslrcamera.Subfile.Glob;

/**
 * Native graphics make drawing real, so getPixel reads what the strokes left.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorsTest {
    /**
     * Opaque mid grey, red channel 0x80: a darker stroke drops red below it and a lighter one
     * raises it above.
     */
    private static final int GREY = 0xFF808080;

    /**
     * Runs before each test, and is called again directly to reset the picture within one test.
     */
    @Before
    public void pickGreyPicture() {
        Glob.picture = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        Glob.picture.eraseColor(GREY);
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time, event time and meta state are all 0.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    // Drags across the middle of the editing view and gives the middle point as {x, y}.
    private static int[] drag(Activity activity, int viewId) {
        View view = activity.findViewById(viewId);
        int x = view.getWidth() / 2, y = view.getHeight() / 2;
        // DOWN only sets the start, and MOVE draws the 100 px segment from x-50 to x+50; for a
        // 300-wide view that is 100 to 200 at x = 150.
        touch(view, MotionEvent.ACTION_DOWN, x - 50, y);
        touch(view, MotionEvent.ACTION_MOVE, x + 50, y);
        touch(view, MotionEvent.ACTION_UP, x + 50, y);
        return new int[]{x, y};
    }

    @Test
    public void darkenNextKeepsStrokeAndEraseTakesItAway() {
        DarkenActivity darken = Robolectric.buildActivity(DarkenActivity.class).setup().get();
        int[] p = drag(darken, R.id.darken_Imageview);
        darken.findViewById(R.id.darken_Next).performClick();
        assertTrue(darken.isFinishing());
        // Red below 0x80 at the middle means the kept stroke darkened the grey.
        assertTrue(Color.red(Glob.picture.getPixel(p[0], p[1])) < 0x80);
        // 60 px above the middle lies outside the stroke and stays exactly grey.
        assertEquals(GREY, Glob.picture.getPixel(p[0], p[1] - 60));

        // Next replaced Glob.picture, so it is reset before the erase run.
        pickGreyPicture();
        darken = Robolectric.buildActivity(DarkenActivity.class).setup().get();
        drag(darken, R.id.darken_Imageview);
        // Switches to erase, so the same drag clears the stroke just drawn and Next keeps plain
        // grey at the earlier middle point p.
        darken.findViewById(R.id.darken_ll_Erase).performClick();
        drag(darken, R.id.darken_Imageview);
        darken.findViewById(R.id.darken_Next).performClick();
        assertEquals(GREY, Glob.picture.getPixel(p[0], p[1]));
    }

    @Test
    public void darkenBackKeepsPictureAndCompareShowsOriginalWhileHeld() {
        Bitmap picked = Glob.picture;
        DarkenActivity darken = Robolectric.buildActivity(DarkenActivity.class).setup().get();
        View compare = darken.findViewById(R.id.darken_iv_Compare);
        View original = darken.findViewById(R.id.darken_iv_CompareImage);
        // The original is shown only while the compare button is held and hidden again on release.
        touch(compare, MotionEvent.ACTION_DOWN, 1, 1);
        assertEquals(View.VISIBLE, original.getVisibility());
        touch(compare, MotionEvent.ACTION_UP, 1, 1);
        assertEquals(View.GONE, original.getVisibility());

        drag(darken, R.id.darken_Imageview);
        darken.findViewById(R.id.darken_Back).performClick();
        assertTrue(darken.isFinishing());
        // Back leaves the very same Bitmap object in Glob.picture.
        assertSame(picked, Glob.picture);
    }

    @Test
    public void brightenNextKeepsLighterStroke() {
        BrightenActivity brighten = Robolectric.buildActivity(BrightenActivity.class).setup().get();
        int[] p = drag(brighten, R.id.brighten_Imageview);
        brighten.findViewById(R.id.brighten_Next).performClick();
        // Red above 0x80 means the stroke lightened the grey.
        assertTrue(Color.red(Glob.picture.getPixel(p[0], p[1])) > 0x80);
    }
}
