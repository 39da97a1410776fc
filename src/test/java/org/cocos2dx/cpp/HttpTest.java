/*
 * Runs each activity-server request as the game would, by calling HttpThread.run directly on the
 * test thread against a local ActivityServer. Each test checks which native callbacks NativeGame
 * recorded and which toast the IAPJni handler showed. Building AppActivity first gives IAPJni the
 * context it needs for its toasts.
 */
package org.cocos2dx.cpp;

import static android.Manifest.permission.READ_PHONE_STATE;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The activity-server requests, each through HttpThread.run as the game starts it. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "org.cocos2dx.cpp", shadows = {NativeGame.Jni.class, NativeGame.Act.class})
public class HttpTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityServer server;

    @Before
    public void setUp() {
        // Creating the activity runs IAPJni.init. Any calls recorded during startup are cleared so
        // that each test sees only its own.
        Robolectric.buildActivity(AppActivity.class).setup();
        NativeGame.calls.clear();
    }

    @After
    public void tearDown() {
        // Stops the server so the next test can bind port 9448 again. Tests that create no server
        // skip this.
        if (server != null) {
            server.stop();
        }
    }

    /** Key and type as the game hands them over JNI: strings made at run time, not literals. */
    private static HttpThread request(String key, String actType) {
        HttpThread thread = new HttpThread();
        thread.setKey(new String(key));
        thread.setActType(new String(actType));
        return thread;
    }

    // Compares the calls in order and then clears them, so a later assertion sees only calls made
    // after this point.
    private static void assertCalls(String... calls) {
        assertEquals(asList(calls), NativeGame.calls);
        NativeGame.calls.clear();
    }

    // Runs pending main-looper messages, which is where showToast's posts are handled, then
    // returns the newest toast text. If no toast was shown, it returns null.
    private static String toast() {
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void statusTellsTheGameWhichActivitiesAreOpen() throws Exception {
        // Only ZhuanPan and jieri are enabled. An open ZhuanPan arrives as getZPEnabled and an
        // open jieri as setEabledPropRank(1). The closed eggs and shouji make no call at all.
        server = new ActivityServer("ZhuanPan", "jieri");
        for (String type : new String[] {"ZhuanPan", "jieri", "eggs", "shouji"}) {
            request("status", type).run();
        }
        assertCalls("getZPEnabled()", "setEabledPropRank(1)");
    }

    @Test
    public void clickHandsEachActivityItsProbabilities() throws Exception {
        server = new ActivityServer();
        // Each probability array reaches the game joined by commas, so ZhuanPan's {10, 20, 70}
        // becomes "10,20,70". DuiHuan has no probability entry, so the server sends no Probability
        // and the game gets no call for it.
        for (String type : new String[] {"ZhuanPan", "eggs", "shouji", "jieri", "DuiHuan"}) {
            request("click", type).run();
        }
        assertCalls("setZPActiveProbability(10,20,70)", "setZDActiveProbability(5,15,80)",
                "setSJActiveProbability(30,30,40)", "setDJActiveProbability(1,9,90)");
    }

    @Test
    public void getAwardSavesTheAward() throws Exception {
        server = new ActivityServer();
        HttpThread award = request("getAward", "ZhuanPan");
        // The server reports the save as successful only when the body has an AwardID, which
        // setAwardId supplies.
        award.setAwardId(3);
        award.run();
        assertCalls("setZPActiveGetAwardStatus(1)");
    }

    @Test
    public void exchangeNeedsEveryField() throws Exception {
        server = new ActivityServer();
        HttpThread exchange = request("exchange", "ZhuanPan");
        exchange.setAwardId(3);
        exchange.setPhoneNum("13800000000");
        exchange.setUserName("Li");
        // An empty address makes the server answer Successful false. The game then gets 0 and no
        // toast is shown. The same thread is run again once the address is filled in, and that run
        // gives 1 and the exchange-success toast.
        exchange.setAddress("");
        exchange.run();
        assertCalls("setZPActiveExChange(0)");
        assertEquals(null, toast());

        exchange.setAddress("Road 1");
        exchange.run();
        assertCalls("setZPActiveExChange(1)");
        assertEquals("兑换成功，奖品将尽快发放！", toast());
    }

    @Test
    public void getCodeOpensHeldCodesOnly() throws Exception {
        server = new ActivityServer();
        HttpThread code = request("getCode", "DuiHuan");
        // The server maps GIFT2026 to 3, and that number is passed to the game as the package
        // status. An unknown code gives status 0 and the invalid-code toast.
        code.setAwardCode("GIFT2026");
        code.run();
        assertCalls("setDuihuanPackageStatus(3)");

        code.setAwardCode("NOSUCH");
        code.run();
        assertCalls("setDuihuanPackageStatus(0)");
        assertEquals("兑换码无效，请重新输入！", toast());
    }

    @Test
    public void festivalCountsGiveTheRank() throws Exception {
        server = new ActivityServer();
        // The permission lets the device id be read, and the server keys the counts by that IMEI.
        // Saving a count makes no native call.
        shadowOf(app).grantPermissions(READ_PHONE_STATE);
        TelephonyManager phone = app.getSystemService(TelephonyManager.class);
        HttpThread save = request("getjieri", "jieri");
        shadowOf(phone).setDeviceId("860000000000001");
        save.setPropCnt(5);
        save.run();
        shadowOf(phone).setDeviceId("860000000000002");
        save.setPropCnt(9);
        save.run();
        assertCalls();

        // Device 1 saved 5. Only device 2's count of 9 is larger, so the rank is 1 + 1 = 2.
        shadowOf(phone).setDeviceId("860000000000001");
        request("jieriOrder", "jieri").run();
        assertCalls("setDJRank(2)");
    }

    @Test
    public void feedbackNeedsContent() throws Exception {
        server = new ActivityServer();
        HttpThread feedback = request("feedback", "feedback");
        // The server keeps the last JSON body it parsed, which shows that content is sent as is.
        // Empty content makes the server answer "fail", which the game gets as status 0.
        feedback.setContent("第三关卡住了");
        feedback.run();
        assertEquals("第三关卡住了", server.received.getString("content"));
        feedback.setContent("");
        feedback.run();
        assertCalls("setFeedbackStatus(1)", "setFeedbackStatus(0)");
    }

    @Test
    public void networkFaultsReachTheGame() throws Exception {
        server = new ActivityServer();
        // The server does not know act=lottery and answers 400, which the game gets as
        // networkError1.
        request("lottery", "ZhuanPan").run();
        assertCalls("networkError1()");

        // With no active network, a status request ends in networkError and the network-failure
        // toast.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setDefaultNetworkActive(false);
        request("status", "ZhuanPan").run();
        assertCalls("networkError()");
        assertEquals("网络连接失败，请检查网络设置！", toast());
    }
}
