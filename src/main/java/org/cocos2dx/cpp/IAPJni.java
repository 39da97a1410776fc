/*
 * Holds the running AppActivity, one HttpSend and one main-thread Handler as static state that the
 * Java side reads, and declares the game's callbacks as native methods. init must run before
 * getContext, getZPAct or any toast, because the handler shows toasts with the stored activity as
 * their context; AppActivity.onCreate makes that call. Text for the player goes through showToast,
 * which posts message 11002, and the handler then shows it on the main thread.
 */
package org.cocos2dx.cpp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

/**
 * Bridge between the Java side and the native game: the Java side's shared state and messages to
 * the player, and the game's callbacks, declared native.
 */
public class IAPJni {

    // the game's statistics switch: 1 reports purchases through tongJi
    public static int j1 = 0;

    /**
     * Null until init runs. A later call replaces it, so it always refers to the most recently
     * created AppActivity.
     */
    private static AppActivity act;
    private static final HttpSend http = new HttpSend();
    /**
     * Bound to the main looper, so a message posted from any thread is handled on the UI thread,
     * where toasts must be shown.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // msg.obj carries the text and msg.arg1 the toast duration, either
                // Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
                case 11002:
                    Toast.makeText(act, (String) msg.obj, msg.arg1).show();
                    break;
                // Shows a fixed long toast confirming a prize exchange. Any other msg.what is
                // ignored.
                case 20001:
                    Toast.makeText(act, "兑换成功，奖品将尽快发放！", Toast.LENGTH_LONG).show();
                    break;
            }
        }
    };

    public static void init(AppActivity activity) {
        act = activity;
    }

    public static Context getContext() {
        return act;
    }

    public static AppActivity getZPAct() {
        return act;
    }

    public static Handler getIAPHandler() {
        return handler;
    }

    public static HttpSend getHttp() {
        return http;
    }

    /**
     * Reads the ZZX_CHANNELID meta-data through IAPUtil.getMetaValue. The test manifest gives
     * "qq".
     */
    public static String getZzxCid() {
        return IAPUtil.getMetaValue("ZZX_CHANNELID");
    }

    /**
     * Posts to the handler instead of showing the toast here, so callers on background threads are
     * handled too.
     */
    public static void showToast(String text) {
        handler.obtainMessage(11002, Toast.LENGTH_SHORT, 0, text).sendToTarget();
    }

    public static void showNetworkError() {
        showToast("网络连接失败，请检查网络设置！");
    }

    public static native void networkError();

    public static native void networkError1();

    public static native void setFeedbackStatus(int status);

    public static native void setEabledPropRank(int enabled);

    public static native void setZPActiveProbability(String probability);

    public static native void setZDActiveProbability(String probability);

    public static native void setSJActiveProbability(String probability);

    public static native void setDJActiveProbability(String probability);

    public static native void setZPActiveGetAwardStatus(int status);

    public static native void setZPActiveExChange(int status);

    public static native void setDuihuanPackageStatus(int code);

    public static native void setDJRank(int rank);

    public static native void orderSuccess();

    public static native void orderFaild();

    public static native void getSetbuyinfo(int info);

    public static native void tongJi(int event);
}
