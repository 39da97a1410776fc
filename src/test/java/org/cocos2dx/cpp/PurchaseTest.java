/*
 * Drives the purchase flow: EgameDialog.EgameADM shows a confirm dialog for a goods item, and a
 * button press leads to GudaActivity.EgamePay or a cancel. The test then checks the native calls
 * and toasts that follow. GudaActivity's paid flag and IAPJni.j1 decide which path runs, and
 * tearDown resets them because both are static.
 */
package org.cocos2dx.cpp;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.example.demo_test.GudaActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "org.cocos2dx.cpp", shadows = {NativeGame.Jni.class, NativeGame.Act.class})
public class PurchaseTest {

    private AppActivity act;

    @Before
    public void setUp() {
        act = Robolectric.buildActivity(AppActivity.class).setup().get();
        NativeGame.calls.clear();
    }

    @After
    public void tearDown() {
        // Both values outlive the test, so leaving them set would change other tests' results.
        IAPJni.j1 = 0;
        GudaActivity.getInstance().setPaid(false);
    }

    /** Opens the purchase dialog for goods 1 of type 1, presses one button and gives the game's calls. */
    private List<String> buy(int button) {
        // The main looper is idled after opening the dialog and again after the click, so anything
        // those steps posted runs before the results are read.
        EgameDialog.EgameADM(act, IAPUtil.getShopName(1, 1), 1);
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The title includes the price of goods (1, 1), so it reads 0.01.
        assertEquals("尊敬的玩家，您即将购买雷伊馈赠道具,资费" + IAPUtil.getShopPrice(1, 1) + "元",
                shadowOf(dialog).getTitle().toString());
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
        List<String> calls = new ArrayList<>(NativeGame.calls);
        NativeGame.calls.clear();
        return calls;
    }

    @Test
    public void purchaseDialogPaysAndReports() {
        // By default the payment answers unpaid, which gives orderFaild, getSetbuyinfo(0) and a
        // failure toast. Setting j1 to 1 also reports tongJi(30).
        IAPJni.j1 = 1;
        assertEquals(asList("orderFaild()", "getSetbuyinfo(0)", "tongJi(30)"), buy(DialogInterface.BUTTON_POSITIVE));
        assertEquals("道具下发失败", ShadowToast.getTextOfLatestToast());

        IAPJni.j1 = 0;
        // A paid answer gives orderSuccess and a success toast, and no tongJi while j1 is 0.
        GudaActivity.getInstance().setPaid(true);
        assertEquals(asList("orderSuccess()", "getSetbuyinfo(0)"), buy(DialogInterface.BUTTON_POSITIVE));
        assertEquals("道具下发成功", ShadowToast.getTextOfLatestToast());

        // Cancelling gives orderFaild without a toast, so the toast count stays at the two from
        // the earlier purchases.
        assertEquals(asList("orderFaild()", "getSetbuyinfo(0)"), buy(DialogInterface.BUTTON_NEGATIVE));
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void payCallbacksReportToTheGame() {
        // The payment callbacks map directly: success gives orderSuccess, while fail and cancel
        // both give orderFaild.
        EgameDialog.success();
        EgameDialog.fail();
        EgameDialog.cancel();
        assertEquals(asList("orderSuccess()", "orderFaild()", "orderFaild()"), NativeGame.calls);
    }
}
