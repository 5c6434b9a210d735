/*
 * Robolectric test of the launcher. It checks that the manifest launches MainActivity, feeds a
 * pick result from a registered content Uri, and checks that the decoded picture lands in
 * Glob.picture and in the view. It then checks that each button starts the right screen.
 */
package beltatix.hddslrcamera.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import beltatix.hddslrcamera.R;
import beltatix.hddslrcamera.Subfile.Glob;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    private static String started(ShadowActivity shadow) {
        return shadow.getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void launcherPicksPictureAndOpensEachScreen() {
        // Asks the package manager for the launch intent, which comes from the manifest.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("beltatix.hddslrcamera");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        MainActivity main = controller.get();
        ShadowActivity shadow = shadowOf(main);

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The 30-wide PNG makes the later width check prove that these bytes were decoded.
        Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://pictures/1");
        // From now on, openInputStream on this Uri returns these bytes.
        shadowOf(main.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));

        main.findViewById(R.id.main_Pick).performClick();
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // Delivers the pick result into onActivityResult.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        // Pausing and resuming runs onResume, which puts Glob.picture into the view.
        controller.pause().resume();
        Bitmap picked = Glob.picture;
        assertEquals(30, picked.getWidth());
        ImageView picture = main.findViewById(R.id.main_iv_Picture);
        assertSame(picked, ((BitmapDrawable) picture.getDrawable()).getBitmap());

        // A cancelled pick keeps the picture.
        shadow.receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertSame(picked, Glob.picture);

        // Each click adds one started intent, and started() takes them in order.
        main.findViewById(R.id.main_Darken).performClick();
        assertEquals(DarkenActivity.class.getName(), started(shadow));
        main.findViewById(R.id.main_Brighten).performClick();
        assertEquals(BrightenActivity.class.getName(), started(shadow));
        main.findViewById(R.id.main_Back).performClick();
        assertEquals(Back_Activity.class.getName(), started(shadow));
        // Only the Back button finishes the launcher.
        assertTrue(main.isFinishing());
    }
}
