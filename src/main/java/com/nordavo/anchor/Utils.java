/*
 * Static helpers for the Unity bridge: they send messages to the "SdkManager" object, give the
 * current Unity activity, and turn null strings into "".
 */
package com.nordavo.anchor;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

/**
 * Unity桥接工具
 */
public class Utils {
    /** 接收SDK回调的Unity游戏对象名 */
    private static final String UNITY_OBJECT = "SdkManager";

    public interface DialogCallBack {
        void onOkHandler();

        void onCancelHandler();
    }

    public static String getCheckString(String str) {
        // Lets Java results that may be null be sent as a message parameter, which always takes a
        // string.
        return str == null ? "" : str;
    }

    public static Activity getActivity() {
        // Gives the activity the Unity player stores in UnityPlayer.currentActivity.
        return UnityPlayer.currentActivity;
    }

    public static void callUnityFun(String fun, String param) {
        UnityPlayer.UnitySendMessage(UNITY_OBJECT, fun, param);
    }
}
