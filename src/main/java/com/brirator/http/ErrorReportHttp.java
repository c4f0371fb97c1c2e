/*
 * Posts a failure message with the stored platform uid to the LY error endpoint. LyHttp never
 * reports failures of this request itself, so a failing report is only logged.
 */
package com.brirator.http;

import com.brirator.core.log.LyLog;

import org.json.JSONObject;

/**
 * LY请求失败时向 LY /error 上报；上报失败只记日志，不再上报
 */
public class ErrorReportHttp {
    private static String platformUID = "";

    public static void setPlatformUID(String uid) {
        platformUID = uid;
    }

    public static void report(String msg) {
        LyHttp.post("error", LyHttp.json("uid", platformUID, "msg", msg), new LyHttp.Callback() {
            @Override
            public void onResult(boolean success, JSONObject data, String m) {
                if (!success) {
                    LyLog.e("error report failed: " + m);
                }
            }
        });
    }
}
