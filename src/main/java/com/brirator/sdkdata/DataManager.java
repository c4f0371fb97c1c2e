/*
 * Stores the uid passed to loginSuccess and sends named tracking events to the LY data/track
 * endpoint, with that uid, a token and string parameters. The result is only logged. Before any
 * login the uid is empty.
 */
package com.brirator.sdkdata;

import com.brirator.core.log.LyLog;
import com.brirator.http.LyHttp;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 渠道单独打点，上报 LY /data/track
 */
public class DataManager {
    private static final DataManager INSTANCE = new DataManager();
    private String uid = "";

    public static DataManager getInstance() {
        return INSTANCE;
    }

    public void loginSuccess(String uid) {
        this.uid = uid;
    }

    public void trackRole(String name, String token, Map<String, String> params) {
        LyHttp.post("data/track", LyHttp.json("uid", uid, "event_name", name, "event_token", token,
                "params", new JSONObject(params == null ? new HashMap<String, String>() : params)), new LyHttp.Callback() {
            @Override
            public void onResult(boolean success, JSONObject data, String msg) {
                LyLog.v("data/track " + success + " " + msg);
            }
        });
    }
}
