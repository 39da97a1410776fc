/*
 * Static helpers that use the context from IAPJni. Three lookup tables map a purchase (type,
 * goodsId) to a label, a pay code and a price string, and the other methods query device, SIM,
 * network and package details. All three tables use the same keys: types 1 and 2 switch on
 * goodsId, types 3, 4 and 6 ignore goodsId, and any unmatched pair gives an empty string rather
 * than null. Most lookups catch exceptions and return a default ("", null, false, 0 or "unknow")
 * instead of throwing. getProvidersID depends on getIMSI, which first checks isCanUseSim.
 */
package org.cocos2dx.cpp;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import org.json.JSONObject;

public class IAPUtil {

    /**
     * Returns the pay-code string for a purchase, and each string equals getShopName's label for
     * the same key. For example, (1, 3) gives the third type-1 label, and (2, 3) gives "" because
     * type 2 only lists goods 1, 2, 6 and 7. A pair such as (3, 99) still gives the type-3 string
     * because goodsId is not read for that type.
     */
    public static String getMobilePayCode(int type, int goodsId) {
        String strPayCode = "";

        switch (type) {
            case 1:
                switch (goodsId) {
                    case 1:
                        strPayCode = "雷伊馈赠";
                        break;
                    case 2:
                        strPayCode = "王者荣耀包";
                        break;
                    case 3:
                        strPayCode = "战神无敌包";
                        break;
                    case 4:
                        strPayCode = "限时大宝箱";
                        break;
                    case 5:
                        strPayCode = "泰坦大宝盒";
                        break;
                    case 6:
                        strPayCode = "雷伊大礼盒";
                        break;
                    case 7:
                        strPayCode = "缪斯精英包";
                        break;
                    case 8:
                        strPayCode = "英勇布莱克";
                        break;
                    case 9:
                        strPayCode = "限时礼包";
                        break;
                    case 10:
                        strPayCode = "战神无敌护盾";
                        break;
                }
                break;
            case 2:
                switch (goodsId) {
                    case 1:
                        strPayCode = "赛尔豆小宝箱";
                        break;
                    case 2:
                        strPayCode = "赛尔豆补给包";
                        break;
                    case 6:
                        strPayCode = "钻石小宝箱";
                        break;
                    case 7:
                        strPayCode = "钻石补给包";
                        break;
                }
                break;
            case 3:
                strPayCode = "立即复活";
                break;
            case 4:
                strPayCode = "一键20级";
                break;
            case 6:
                strPayCode = "特惠月卡";
                break;

        }

        // Type 5 and any other unlisted type keep the initial empty string, so callers get "" for
        // no match, never null.
        return strPayCode;
    }

    public static String getTeleComPayCode(int type, int goodsId) {

        return null;
    }

    /**
     * Looks up this package's ApplicationInfo through the application context and returns the
     * display label that PackageManager resolves for it.
     */
    public static String getApplicationName() {
        PackageManager packageMananger = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageMananger = IAPJni.getContext().getApplicationContext()
                    .getPackageManager();
            applicationInfo = packageMananger.getApplicationInfo(
                    IAPJni.getContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return (String) packageMananger
                .getApplicationLabel(applicationInfo);
    }

    /**
     * Display name for a purchase, keyed the same way as getMobilePayCode and getShopPrice. It
     * also recognizes type 1 with goodsId 999, which neither of the other tables lists, so (1,
     * 999) gets a name here but "" from the other two.
     */
    public static String getShopName(int type, int goodsId) {
        String strGoodsName = "";

        switch (type) {
            case 1:
                switch (goodsId) {
                    case 999:
                        strGoodsName = "雷伊赠礼";
                        break;
                    case 1:
                        strGoodsName = "雷伊馈赠";
                        break;
                    case 2:
                        strGoodsName = "王者荣耀包";
                        break;
                    case 3:
                        strGoodsName = "战神无敌包";
                        break;
                    case 4:
                        strGoodsName = "限时大宝箱";
                        break;
                    case 5:
                        strGoodsName = "泰坦大宝盒";
                        break;
                    case 6:
                        strGoodsName = "雷伊大礼盒";
                        break;
                    case 7:
                        strGoodsName = "缪斯精英包";
                        break;
                    case 8:
                        strGoodsName = "英勇布莱克";
                        break;
                    case 9:
                        strGoodsName = "限时礼包";
                        break;
                    case 10:
                        strGoodsName = "战神无敌护盾";
                        break;
                }
                break;
            case 2:
                switch (goodsId) {
                    case 1:
                        strGoodsName = "赛尔豆小宝箱";
                        break;
                    case 2:
                        strGoodsName = "赛尔豆补给包";
                        break;
                    case 6:
                        strGoodsName = "钻石小宝箱";
                        break;
                    case 7:
                        strGoodsName = "钻石补给包";
                        break;
                }
                break;
            case 3:
                strGoodsName = "立即复活";
                break;
            case 4:
                strGoodsName = "一键20级";
                break;
            case 6:
                strGoodsName = "特惠月卡";
                break;
        }

        return strGoodsName;
    }

    /**
     * Price kept as a decimal string, which holds fractional amounts such as "0.01" exactly. For
     * example, (1, 2) gives "29", (2, 6) gives "6", and (4, anything) gives "10". Unmatched pairs,
     * including (1, 999), give "".
     */
    public static String getShopPrice(int type, int goodsId) {
        String strGoodsPrice = "";

        switch (type) {
            case 1:
                switch (goodsId) {
                    case 1:
                        strGoodsPrice = "0.01";
                        break;
                    case 2:
                        strGoodsPrice = "29";
                        break;
                    case 3:
                        strGoodsPrice = "20";
                        break;
                    case 4:
                        strGoodsPrice = "10";
                        break;
                    case 5:
                        strGoodsPrice = "20";
                        break;
                    case 6:
                        strGoodsPrice = "29";
                        break;
                    case 7:
                        strGoodsPrice = "10";
                        break;
                    case 8:
                        strGoodsPrice = "20";
                        break;
                    case 9:
                        strGoodsPrice = "0.02";
                        break;
                    case 10:
                        strGoodsPrice = "8";
                        break;
                }
                break;
            case 2:
                switch (goodsId) {
                    case 1:
                        strGoodsPrice = "10";
                        break;
                    case 2:
                        strGoodsPrice = "20";
                        break;
                    case 6:
                        strGoodsPrice = "6";
                        break;
                    case 7:
                        strGoodsPrice = "20";
                        break;
                }
                break;
            case 3:
                strGoodsPrice = "3";
                break;
            case 4:
                strGoodsPrice = "10";
                break;
            case 6:
                strGoodsPrice = "10";
                break;
        }

        return strGoodsPrice;
    }

    /**
     * 判断当前手机是否有ICC卡
     *
     * @return
     */
    public static boolean isCanUseSim() {
        // True only when the SIM state is SIM_STATE_READY. Absent, locked or unknown states give
        // false, as does any exception while getting the service.
        try {
            TelephonyManager mTelephonyManager = (TelephonyManager) IAPJni.getContext().getSystemService(
                    Context.TELEPHONY_SERVICE);
            return TelephonyManager.SIM_STATE_READY == mTelephonyManager.getSimState();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns "" without reading the subscriber ID when no SIM is ready. Otherwise it returns
     * getSubscriberId's result, which can be null, and a thrown exception such as
     * SecurityException without phone-state permission leaves "".
     */
    public static String getIMSI() {
        if (!isCanUseSim()) {
            return "";
        }
        String IMSI = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) IAPJni.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            IMSI = telephonyManager.getSubscriberId();
        } catch (Exception e) {
        }

        return IMSI;
    }

    /**
     * Unlike getIMSI, this skips the SIM-ready check. getDeviceId may return null, and any
     * exception gives "".
     */
    public static String getIMEI() {
        String IMEI = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) IAPJni.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            IMEI = telephonyManager.getDeviceId();
        } catch (Exception e) {
        }

        return IMEI;
    }

    /**
     * Maps the SIM operator to a provider code: 5, 6 or 7 for the three listed groups of network
     * codes, and 1 as the default. Example: IMSI 460011234567890 gives prefix 46001, which maps to
     * 6. A missing, short or unlisted IMSI stays at 1.
     */
    public static int getProvidersID() {
        int ProvidersID = 1;
        String str_imsi = getIMSI();
        // The IMSI needs at least six characters to continue. null covers a null subscriber ID,
        // and "" covers the no-SIM case from getIMSI.
        if (str_imsi == null || str_imsi.length() <= 5) {
            return ProvidersID;
        }

        // -------------------------------------------------------------
        // IMSI数字号段分配给各个运营商
        // 取IMSI前5位判断运营商
        // -------------------------------------------------------------
        int IMSI = Integer.parseInt(str_imsi.substring(0, 5));
        // The first five digits are the country and network code of the IMSI standard. They are
        // parsed as an int, so a non-numeric prefix would throw NumberFormatException out of this
        // method instead of returning 1.
        switch (IMSI) {
            case 46000:
            case 46002:
            case 46007:
            case 46020:
                // 中国移动
                ProvidersID = 5;
                break;
            case 46001:
            case 46006:
                // 中国联通
                ProvidersID = 6;
                break;
            case 46003:
            case 46005:
                // 中国电信
                ProvidersID = 7;
                break;
        }

        return ProvidersID;
    }

    /**
     * Builds a JSON string with "mac" and "device_id" from the passed context rather than from
     * IAPJni's context. device_id takes the first non-empty value in this order: the telephony
     * device ID, then the Wi-Fi MAC, then ANDROID_ID. Any exception, such as a missing permission,
     * makes the method return null.
     */
    public static String getDeviceInfo(Context context) {
        try {
            JSONObject json = new JSONObject();
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            String device_id = tm.getDeviceId();
            WifiManager wifi = (WifiManager) context
                    .getSystemService(Context.WIFI_SERVICE);
            String mac = wifi.getConnectionInfo().getMacAddress();
            // org.json's put removes the key when the value is null, so a null MAC leaves "mac"
            // out of the output.
            json.put("mac", mac);

            // TextUtils.isEmpty treats null and "" alike, so either one moves on to the next
            // fallback.
            if (TextUtils.isEmpty(device_id)) {
                device_id = mac;
            }

            if (TextUtils.isEmpty(device_id)) {
                device_id = Settings.Secure.getString(
                        context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            }

            json.put("device_id", device_id);

            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns true as soon as any network from getAllNetworkInfo is in state CONNECTED. A null
     * manager, a null array or any exception gives false.
     */
    public static boolean isNetworkAvailable() {
        try {
            ConnectivityManager cm = (ConnectivityManager) IAPJni.getContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo[] info = cm.getAllNetworkInfo();
                if (info != null) {
                    for (int i = 0; i < info.length; i++) {
                        if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Returns the manifest versionName, or "unknow" only when the package lookup throws
     * NameNotFoundException.
     */
    public static String getVersion() {
        try {
            PackageManager manager = IAPJni.getContext().getPackageManager();
            PackageInfo info = manager.getPackageInfo(IAPJni.getContext()
                    .getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "unknow";
        }
    }

    /**
     * Returns the manifest versionCode, or 0 when the package lookup fails.
     */
    public static int getVersionCode() {
        int version = 0;
        try {
            PackageManager manager = IAPJni.getContext().getPackageManager();
            PackageInfo info = manager.getPackageInfo(IAPJni.getContext()
                    .getPackageName(), 0);
            version = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Returns the MAC from the current Wi-Fi connection info, or null when any step throws.
     */
    public static String getLocalMacAddress() {
        String mac = null;
        try {
            WifiManager wifi = (WifiManager) IAPJni.getContext()
                    .getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            mac = info.getMacAddress();
        } catch (Exception e) {

        }
        return mac;
    }

    /**
     * Reads a string from the application's manifest meta-data. It returns "" if the lookup
     * throws, which includes a null metaData when none is declared. It returns null when the key
     * is absent or holds a non-String value, because Bundle.getString gives null in those cases.
     */
    public static String getMetaValue(String key) {
        String val = "";
        try {
            ApplicationInfo appInfo = IAPJni
                    .getContext()
                    .getPackageManager()
                    .getApplicationInfo(IAPJni.getContext().getPackageName(),
                            PackageManager.GET_META_DATA);
            val = appInfo.metaData.getString(key);
        } catch (Exception e) {
        }
        return val;
    }

}
