/*
 * Robolectric tests of the exit screen, once with the default network state and once with no
 * active network. Each test opens the exit dialog by pressing back and checks the banners, the
 * Rate button and the Yes or No button. Yes calls System.exit, which a temporary security manager
 * turns into an exception.
 */
package beltatix.hddslrcamera.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

import beltatix.hddslrcamera.R;
import beltatix.hddslrcamera.Subfile.Glob;

@RunWith(RobolectricTestRunner.class)
public class Back_ActivityTest {
    private Back_Activity back;

    /**
     * Each call presses back again and returns the newest dialog, which must be showing and must
     * not be cancelable.
     */
    private Dialog exitDialog() {
        back.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        return dialog;
    }

    @Test
    public void onlineShowsBannerRateOpensStorePageAndNoGoesToMain() {
        back = Robolectric.buildActivity(Back_Activity.class).setup().get();
        // With the shadow connectivity left as it is, the screen counts as online and shows its
        // banner.
        assertEquals(View.VISIBLE, back.findViewById(R.id.adView2).getVisibility());

        Dialog dialog = exitDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.adView).getVisibility());
        dialog.findViewById(R.id.btn_rate).performClick();
        Intent rate = shadowOf(back).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Glob.app_link, rate.getDataString());
        assertFalse(dialog.isShowing());

        // A second back press opens a fresh dialog, because Rate closed the first one.
        exitDialog().findViewById(R.id.btn_no).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(back).getNextStartedActivity().getComponent().getClassName());
        assertTrue(back.isFinishing());
    }

    @Test
    public void offlineHidesBannerRateShowsToastAndYesExits() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network means offline; it is set before the activity is built so that the
        // screen sees it when it is created.
        shadowOf(cm).setActiveNetworkInfo(null);
        back = Robolectric.buildActivity(Back_Activity.class).setup().get();
        assertEquals(View.GONE, back.findViewById(R.id.adView2).getVisibility());

        Dialog dialog = exitDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.adView).getVisibility());
        dialog.findViewById(R.id.btn_rate).performClick();
        assertEquals("No Internet Access...", ShadowToast.getTextOfLatestToast());
        // Offline, Rate only shows a toast and starts nothing.
        assertNull(shadowOf(back).getNextStartedActivity());

        // System.exit would end the test's VM: a security manager stops it and keeps its status.
        int[] status = {-1};
        // Kept so that the finally block puts it back and later tests run without it.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Left empty so that every other permission, including putting the old manager back,
            // is allowed.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                // Records the code, then throws so that the VM does not stop; the exception
                // unwinds through performClick into the catch below.
                status[0] = code;
                throw new SecurityException("exit");
            }
        });
        try {
            exitDialog().findViewById(R.id.btn_yes).performClick();
            // Reached only if System.exit was never called.
            fail();
        } catch (SecurityException expected) {
        } finally {
            System.setSecurityManager(previous);
        }
        // status stays -1 unless exit was called, so 0 proves that exit ran with code 0.
        assertEquals(0, status[0]);
        // checkExit throws, so anything after System.exit never runs; this holds only if finish()
        // ran first.
        assertTrue(back.isFinishing());
    }
}
