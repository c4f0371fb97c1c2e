/*
 * Sends one event name, tagged with the app id and the current uid, to the server's "event" path
 * without waiting for a reply.
 */
package com.hy.sdk;

import android.content.Context;

import org.json.JSONObject;

// HY SDK: reports one tracked event to the HY server (/event).
public final class HYEventReporter {
    /**
     * A JSONException from building the body is thrown to the caller instead of being caught here.
     */
    public static void report(Context context, String event) throws Exception {
        JSONObject body = new JSONObject();
        body.put("app_id", HYClient.INSTANCE.appId);
        body.put("uid", HYClient.INSTANCE.getUid());
        body.put("event", event);
        HYClient.INSTANCE.post("event", body, null);
    }
}
