/*
 * Runs the launcher, splash screen and game screen under Robolectric. StartActivity chooses its
 * next screen from the SIM's IMSI and the package name. LoadActivity opens the game once its fade
 * ends. The tests also check IAPJni's handler, MyProgressDialog's size and TelephoneUtils' carrier
 * mapping.
 */
package org.cocos2dx.cpp;

import static android.Manifest.permission.READ_PHONE_STATE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.Toast;

import com.example.demo_test.GudaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "org.cocos2dx.cpp", shadows = {NativeGame.Jni.class, NativeGame.Act.class})
public class ScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();
    // The same TelephonyManager shadow backs the application context, so its IMSI and SIM state
    // reach both the activities and TelephoneUtils.
    private final ShadowTelephonyManager phone = shadowOf(app.getSystemService(TelephonyManager.class));

    /** A channel build: its package name ends in m4399. */
    public static class ChannelStart extends StartActivity {
        @Override
        public String getPackageName() {
            return "com.hgqn.braveofinvincibleseer.m4399";
        }
    }

    // Returns the class name of the activity started next. If nothing was started,
    // getNextStartedActivity gives null and this throws.
    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void launcherRoutesByCarrierAndChannelThenCloses() throws Exception {
        // Without READ_PHONE_STATE no IMSI is read, and the launcher goes straight to AppActivity.
        StartActivity plain = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(AppActivity.class.getName(), next(plain));
        assertFalse(StartActivity.isMigu);

        shadowOf(app).grantPermissions(READ_PHONE_STATE);
        // A 46000 IMSI sets both static isMigu flags and still ends at AppActivity. The flags are
        // reset so that later launches do not inherit them.
        phone.setSubscriberId("460001234567890");
        StartActivity migu = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(AppActivity.class.getName(), next(migu));
        assertTrue(StartActivity.isMigu && GudaActivity.isMigu);
        StartActivity.isMigu = GudaActivity.isMigu = false;

        // With no IMSI, a package name ending in m4399 sends the launcher to LoadActivity instead.
        phone.setSubscriberId(null);
        assertEquals(LoadActivity.class.getName(), next(Robolectric.buildActivity(ChannelStart.class).setup().get()));

        assertFalse(plain.isFinishing());
        // The launcher is not finishing right after setup, but it is after 2.3 seconds of real
        // time.
        Thread.sleep(2300);
        assertTrue(plain.isFinishing());
    }

    @Test
    public void splashOpensGameScreenAfterFade() {
        ActivityController<LoadActivity> splash = Robolectric.buildActivity(LoadActivity.class).create();
        // Creating the splash alone starts nothing. The next screen opens only once the splash is
        // shown.
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        // showing the splash runs its frames, and so the 2.5 s fade, on Robolectric's clock
        splash.start().resume().visible();
        assertEquals(AppActivity.class.getName(), next(splash.get()));
    }

    @Test
    public void gameScreenWiresIAPJni() {
        AppActivity act = Robolectric.buildActivity(AppActivity.class).setup().get();
        assertEquals(act, IAPJni.getContext());
        assertEquals("qq", IAPJni.getZzxCid());
        // The message is built the way showToast builds it, but with arg1 set to LENGTH_LONG,
        // which checks that the handler takes the duration from arg1.
        Message msg = IAPJni.getIAPHandler().obtainMessage(11002);
        msg.obj = "hello";
        msg.arg1 = Toast.LENGTH_LONG;
        IAPJni.getIAPHandler().sendMessage(msg);
        ShadowLooper.idleMainLooper();
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void progressDialogIsSquareOfShorterSide() {
        AppActivity act = Robolectric.buildActivity(AppActivity.class).setup().get();
        MyProgressDialog dialog = new MyProgressDialog(act);
        dialog.show();
        DisplayMetrics dm = act.getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        assertTrue(dialog.isShowing());
        // Both sides equal the shorter screen side. For example, a 320×470 screen gives a 320×320
        // dialog.
        assertEquals(Math.min(dm.widthPixels, dm.heightPixels), lp.width);
        assertEquals(lp.width, lp.height);
    }

    @Test
    public void carrierFromImsiPrefix() {
        shadowOf(app).grantPermissions(READ_PHONE_STATE);
        // Prefix 46007 gives 1, 46006 gives 2 and 46005 gives 3.
        phone.setSubscriberId("460071234567890");
        assertEquals(1, TelephoneUtils.getProvidersType(app));
        phone.setSubscriberId("460061234567890");
        assertEquals(2, TelephoneUtils.getProvidersType(app));
        phone.setSubscriberId("460051234567890");
        assertEquals(3, TelephoneUtils.getProvidersType(app));
        // When the SIM is not ready, the result is 0 even though an IMSI is still set.
        phone.setSimState(TelephonyManager.SIM_STATE_ABSENT);
        assertEquals(0, TelephoneUtils.getProvidersType(app));
    }
}
