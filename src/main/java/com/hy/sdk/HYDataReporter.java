/*
 * Sends one keyed value to the server's "report" path without waiting for a reply. Errors are only
 * logged.
 */
package com.hy.sdk;

import org.json.JSONObject;

// HY SDK: reports a keyed piece of data (e.g. AppsFlyer conversion data, "afData") to the HY server (/report).
public final class HYDataReporter {
    public static void report(String key, String data) {
        try {
            JSONObject body = new JSONObject();
            body.put("app_id", HYClient.INSTANCE.appId);
            // When nobody is logged in the uid is null, and org.json removes a key that is put
            // with null, so the body then has no "uid" field.
            body.put("uid", HYClient.INSTANCE.getUid());
            body.put("key", key);
            body.put("data", data);
            // A null callback means the reply is discarded.
            HYClient.INSTANCE.post("report", body, null);
        } catch (Exception e) {
            HYClient.INSTANCE.log("report " + key + " failed: " + e);
        }
    }
}
