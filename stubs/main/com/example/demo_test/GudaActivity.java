// Stand-in for the carrier billing SDK: its opening screen goes straight to the activity that the
// app's g_class_name string names, and a payment answers unpaid unless a test's own call set it.
package com.example.demo_test;

import android.app.Activity;
import android.content.Intent;

public class GudaActivity {

    public static boolean isMigu = false;

    private static final GudaActivity instance = new GudaActivity();
    private int result = 1;

    public interface Callback {
        void excute(int result);
    }

    public static void MiguActivity(Activity activity) {
        int id = activity.getResources().getIdentifier("g_class_name", "string", activity.getPackageName());
        activity.startActivity(new Intent().setClassName(activity, activity.getString(id)));
    }

    public static GudaActivity getInstance() {
        return instance;
    }

    // for tests only: true makes EgamePay answer paid (0)
    public void setPaid(boolean paid) {
        result = paid ? 0 : 1;
    }

    public void EgamePay(int code, Callback callback) {
        callback.excute(result);
    }
}
