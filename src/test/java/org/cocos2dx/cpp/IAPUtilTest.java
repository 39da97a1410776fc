/*
 * Checks IAPUtil's goods lookups by (type, id) and its SIM, IMSI and device-info helpers against
 * Robolectric's telephony and Wi-Fi shadows.
 */
package org.cocos2dx.cpp;

import static android.Manifest.permission.READ_PHONE_STATE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "org.cocos2dx.cpp", shadows = {NativeGame.Jni.class, NativeGame.Act.class})
public class IAPUtilTest {

    @Test
    public void goodsTablesAgree() {
        // These are the (type, id) pairs that have goods. For each one, the pay code, name and
        // price are all non-empty, and the pay code and name are equal.
        int[][] goods = {{1, 1}, {1, 2}, {1, 3}, {1, 4}, {1, 5}, {1, 6}, {1, 7}, {1, 8}, {1, 9}, {1, 10},
                {2, 1}, {2, 2}, {2, 6}, {2, 7}, {3, 0}, {4, 0}, {6, 0}};
        for (int[] g : goods) {
            assertFalse(IAPUtil.getMobilePayCode(g[0], g[1]).isEmpty());
            assertEquals(IAPUtil.getMobilePayCode(g[0], g[1]), IAPUtil.getShopName(g[0], g[1]));
            assertFalse(IAPUtil.getShopPrice(g[0], g[1]).isEmpty());
        }
        // Goods (1, 1) costs 0.01, which is the price PurchaseTest's dialog title shows.
        assertEquals("0.01", IAPUtil.getShopPrice(1, 1));
        // An unknown id in type 1 still gets a fallback name, while its pay code and price are
        // empty.
        assertEquals("雷伊赠礼", IAPUtil.getShopName(1, 999));
        assertEquals("", IAPUtil.getMobilePayCode(1, 999) + IAPUtil.getShopPrice(1, 999));
        // An unlisted id in type 2, or an unknown type such as 5, gives empty strings from all
        // three lookups.
        assertEquals("", IAPUtil.getMobilePayCode(2, 3) + IAPUtil.getShopName(2, 3) + IAPUtil.getShopPrice(2, 3));
        assertEquals("", IAPUtil.getMobilePayCode(5, 1) + IAPUtil.getShopName(5, 1) + IAPUtil.getShopPrice(5, 1));
    }

    @Test
    public void deviceHelpersReadSimAndWifi() throws Exception {
        // The activity is the context passed to getDeviceInfo. Building it also runs IAPJni.init.
        AppActivity act = Robolectric.buildActivity(AppActivity.class).setup().get();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(READ_PHONE_STATE);
        ShadowTelephonyManager phone = shadowOf(app.getSystemService(TelephonyManager.class));

        // getProvidersID uses its own numbering: prefix 46000 gives 5, 46001 gives 6 and 46003
        // gives 7. TelephoneUtils gives 1, 2 and 3 for the same carriers.
        phone.setSubscriberId("460001234567890");
        assertEquals(5, IAPUtil.getProvidersID());
        phone.setSubscriberId("460011234567890");
        assertEquals(6, IAPUtil.getProvidersID());
        phone.setSubscriberId("460031234567890");
        assertEquals(7, IAPUtil.getProvidersID());
        // An IMSI of exactly five characters is not matched as a carrier and gives 1.
        phone.setSubscriberId("46003");
        assertEquals(1, IAPUtil.getProvidersID());
        phone.setSimState(TelephonyManager.SIM_STATE_ABSENT);
        assertEquals("", IAPUtil.getIMSI());

        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setMacAddress("02:11:22:33:44:55");
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(wifi);
        // With an IMEI available, device_id holds it. With no IMEI, device_id falls back to the
        // Wi-Fi MAC address, which the mac field also holds.
        phone.setDeviceId("860000000000001");
        assertEquals("860000000000001", new JSONObject(IAPUtil.getDeviceInfo(act)).getString("device_id"));
        phone.setDeviceId(null);
        JSONObject info = new JSONObject(IAPUtil.getDeviceInfo(act));
        assertEquals("02:11:22:33:44:55", info.getString("device_id"));
        assertEquals("02:11:22:33:44:55", info.getString("mac"));
    }
}
