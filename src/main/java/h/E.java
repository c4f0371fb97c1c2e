package h;

import org.json.JSONObject;

// HY SDK: reports a keyed piece of data (e.g. AppsFlyer conversion data, "afData") to the HY server (/report).
public final class E {
    public static void a(String key, String data) {
        try {
            JSONObject body = new JSONObject();
            body.put("app_id", D.a.appId);
            body.put("uid", D.a.b());
            body.put("key", key);
            body.put("data", data);
            D.a.post("report", body, null);
        } catch (Exception e) {
            D.a.d("report " + key + " failed: " + e);
        }
    }
}
