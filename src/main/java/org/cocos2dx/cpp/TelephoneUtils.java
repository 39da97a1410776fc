package org.cocos2dx.cpp;

import android.content.Context;
import android.telephony.TelephonyManager;

public class TelephoneUtils {

    /**
     * The SIM's carrier from the first five digits of its IMSI, in the prefix groups of
     * IAPUtil.getProvidersID: 1 China Mobile, 2 China Unicom, 3 China Telecom; 0 for no ready SIM,
     * an unknown prefix or any failure.
     */
    public static int getProvidersType(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm.getSimState() != TelephonyManager.SIM_STATE_READY) {
                return 0;
            }
            String imsi = tm.getSubscriberId();
            if (imsi == null || imsi.length() <= 5) {
                return 0;
            }
            switch (Integer.parseInt(imsi.substring(0, 5))) {
                case 46000:
                case 46002:
                case 46007:
                case 46020:
                    return 1;
                case 46001:
                case 46006:
                    return 2;
                case 46003:
                case 46005:
                    return 3;
            }
        } catch (Exception e) {
        }
        return 0;
    }
}
