package com.iflytek.cloud;

import android.content.Context;

/**
 * Stand-in for the iFlytek speech SDK (a cloud speech recogniser): keeps the app id given as
 * "appid=..." (params are "key=value" pairs separated by ",").
 */
public class SpeechUtility {
    static String appId;

    public static SpeechUtility createUtility(Context context, String params) {
        for (String pair : params.split(",")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2 && kv[0].trim().equals(SpeechConstant.APPID)) {
                appId = kv[1].trim();
            }
        }
        return new SpeechUtility();
    }
}
