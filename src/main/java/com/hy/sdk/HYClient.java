/*
 * Holds the SDK settings that HYSdk.init fills in, plus the logged-in uid that the reporters send,
 * and posts JSON to the server. post() runs each request on a new thread and returns the reply to
 * the main thread. A failed request or a non-200 status comes back as null, so callers treat null
 * as a network failure. Logging goes to Logcat only when debug is true.
 */
package com.hy.sdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

// HY SDK: settings (app id, server url, debug), the logged-in HY uid, debug log and the POST helper.
public final class HYClient {
    // Exists from class load: EventTrackLogUtils and EventTrackManager log through it before init.
    public static HYClient INSTANCE = new HYClient();

    /** 是否把打点上报到HY服务端(init 拿到服务端地址后打开) */
    public boolean reportEvents;
    /**
     * appId and serverUrl stay null until init runs, so any request made before then is built from
     * null values.
     */
    public String appId;
    public String serverUrl;
    public boolean debug;
    /** 当前登录的HY uid，未登录为 null */
    public String uid;

    public interface Callback {
        /** body is the server's reply text, null when the request failed. Runs on the main thread. */
        void onResult(String body);
    }

    /**
     * The debug check runs on every call, so output follows the debug flag as it is at that
     * moment.
     */
    public void log(String msg) {
        if (isDebug()) {
            Log.d("HYSdk", msg);
        }
    }

    public String getUid() {
        return uid;
    }

    public boolean isDebug() {
        return debug;
    }

    /**
     * POST 一个 JSON 到 serverUrl + path (后台线程)，结果回到主线程；callback 可为 null。
     */
    public void post(final String path, final JSONObject body, final Callback callback) {
        // Each call starts its own thread. Requests are not queued, so two posts may finish in
        // either order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String reply = null;
                try {
                    // The path is appended with no separator. A serverUrl ending in a slash plus a
                    // path such as "login/token" forms the full address, so serverUrl must end
                    // with the separator the paths expect.
                    HttpURLConnection conn = (HttpURLConnection) new URL(serverUrl + path).openConnection();
                    conn.setRequestMethod("POST");
                    // Connecting and reading each time out after 10,000 ms. A timeout throws and
                    // is handled by the catch below, leaving reply as null.
                    conn.setConnectTimeout(10_000);
                    conn.setReadTimeout(10_000);
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    OutputStream out = conn.getOutputStream();
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                    out.close();
                    // Any status other than 200 skips reading the body, so the callback receives
                    // null rather than an error body.
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream in = conn.getInputStream();
                        ByteArrayOutputStream buf = new ByteArrayOutputStream();
                        byte[] b = new byte[4096];
                        int n;
                        // Reads in 4096-byte chunks until read returns -1 at the end of the
                        // stream.
                        while ((n = in.read(b)) > 0) {
                            buf.write(b, 0, n);
                        }
                        in.close();
                        reply = buf.toString("UTF-8");
                    }
                    conn.disconnect();
                } catch (Exception e) {
                    Log.e("HYSdk", "post " + path + " failed: " + e);
                }
                log("post " + path + " " + body + " -> " + reply);
                if (callback != null) {
                    final String result = reply;
                    // The callback is posted to the main looper, so UI work inside onResult runs
                    // on the main thread.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResult(result);
                        }
                    });
                }
            }
        }).start();
    }
}
