// Stand-in for the native game: Robolectric shadows of IAPJni's and AppActivity's native methods
// that record each call with its argument, as "name(arg)", for tests that run with
// @Config(instrumentedPackages = "org.cocos2dx.cpp", shadows = {NativeGame.Jni.class, NativeGame.Act.class}).
package org.cocos2dx.cpp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

public class NativeGame {

    public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    static void call(String name, Object arg) {
        calls.add(name + "(" + (arg == null ? "" : arg) + ")");
    }

    /**
     * A native method with no implementation from a loaded native library throws
     * UnsatisfiedLinkError when called; these shadows run no game code and only append the call to
     * calls, such as "setDJRank(3)", or "orderSuccess()" when the argument is null.
     */
    @Implements(IAPJni.class)
    public static class Jni {
        @Implementation protected static void networkError() { call("networkError", null); }
        @Implementation protected static void networkError1() { call("networkError1", null); }
        @Implementation protected static void setFeedbackStatus(int s) { call("setFeedbackStatus", s); }
        @Implementation protected static void setEabledPropRank(int s) { call("setEabledPropRank", s); }
        @Implementation protected static void setZPActiveProbability(String p) { call("setZPActiveProbability", p); }
        @Implementation protected static void setZDActiveProbability(String p) { call("setZDActiveProbability", p); }
        @Implementation protected static void setSJActiveProbability(String p) { call("setSJActiveProbability", p); }
        @Implementation protected static void setDJActiveProbability(String p) { call("setDJActiveProbability", p); }
        @Implementation protected static void setZPActiveGetAwardStatus(int s) { call("setZPActiveGetAwardStatus", s); }
        @Implementation protected static void setZPActiveExChange(int s) { call("setZPActiveExChange", s); }
        @Implementation protected static void setDuihuanPackageStatus(int c) { call("setDuihuanPackageStatus", c); }
        @Implementation protected static void setDJRank(int r) { call("setDJRank", r); }
        @Implementation protected static void orderSuccess() { call("orderSuccess", null); }
        @Implementation protected static void orderFaild() { call("orderFaild", null); }
        @Implementation protected static void getSetbuyinfo(int i) { call("getSetbuyinfo", i); }
        @Implementation protected static void tongJi(int e) { call("tongJi", e); }
    }

    @Implements(AppActivity.class)
    public static class Act extends ShadowActivity {
        @Implementation protected void getZPEnabled() { call("getZPEnabled", null); }
        @Implementation protected void getZDEnabled() { call("getZDEnabled", null); }
        @Implementation protected void getSJEnabled() { call("getSJEnabled", null); }
    }
}
