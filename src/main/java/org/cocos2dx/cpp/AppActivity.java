package org.cocos2dx.cpp;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Game screen. Hands itself to IAPJni, which the game's Java side reads its context from.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IAPJni.init(this);
    }

    // the activity server reports an enabled activity to the game
    public native void getZPEnabled();

    public native void getZDEnabled();

    public native void getSJEnabled();
}
