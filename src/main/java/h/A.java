package h;

import android.content.Context;

import org.json.JSONObject;

// HY SDK: reports one tracked event to the HY server (/event).
public final class A {
    public static void a(Context context, String event) throws Exception {
        JSONObject body = new JSONObject();
        body.put("app_id", D.a.appId);
        body.put("uid", D.a.b());
        body.put("event", event);
        D.a.post("event", body, null);
    }
}
