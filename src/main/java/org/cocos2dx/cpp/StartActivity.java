/*
 * Picks the app's first screen from a provider type and the app's signature hash. It either hands
 * control to the Migu flow, opens the loading screen for four package-name suffixes, or opens the
 * main activity. Whichever branch runs, a background thread then finishes this activity after two
 * seconds.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.example.demo_test.GudaActivity;
import com.example.demo_test.MD5;

public class StartActivity extends Activity{
    /**
     * Expected signature hash: with provider type 1, any value from MD5.getSign other than this
     * selects the Migu branch.
     */
    public static String sign = "3addef0d094c64dd36f33354accdeae1";
    public static boolean isMigu = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent;
        int type = TelephoneUtils.getProvidersType(StartActivity.this);
        String ms = MD5.getSign(StartActivity.this);
        String packname = this.getPackageName();

        // Provider type 1 with a signature other than the expected one goes through the Migu flow
        if (type == 1 && !ms.equals(sign)) {

            isMigu = true;
            GudaActivity.isMigu = true;
            GudaActivity.MiguActivity(StartActivity.this);
        }

        else if (packname.endsWith("m4399") || packname.endsWith("anzhi") || packname.endsWith("hisense") || packname.endsWith("sjzs")) {
            intent = new Intent(StartActivity.this,LoadActivity.class);
            startActivity(intent);
        }
        else {
            intent = new Intent(StartActivity.this,AppActivity.class);
            startActivity(intent);
        }


        // Close this launcher screen after a short delay
        new Thread(new Runnable() {

            @Override
            public void run() {

                try {
                    Thread.sleep(2000);
                } catch (Exception e) {
                    // An interrupted sleep is caught and logged, so finish() still runs, just
                    // earlier.
                    e.printStackTrace();
                }

                finish();
            }
        }).start();
    }

}
