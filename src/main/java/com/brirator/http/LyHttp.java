/*
 * Posts a JSON body to a path under the channel's ly_server_url on a background thread pool and
 * delivers the outcome to a callback on the main queue. A request succeeds only when the HTTP
 * status is 200 and the response JSON has code 0; the callback's data and msg come from the
 * response's data and msg fields. Every failure outside the error path is forwarded to
 * ErrorReportHttp, which itself posts through here.
 */
package com.brirator.http;

import com.brirator.core.log.LyLog;
import com.brirator.core.util.RunnableHandler;
import com.brirator.entrance.LySDKManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * LY服务端请求：后台线程 POST JSON，结果回到主线程。
 * 成功 = HTTP 200 且返回 code == 0；失败(error 上报本身除外)经 ErrorReportHttp 上报。
 */
public class LyHttp {
    public interface Callback {
        void onResult(boolean success, JSONObject data, String msg);
    }

    /**
     * A cached pool creates threads as needed and reuses idle ones, so concurrent posts do not
     * wait for each other.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    /**
     * 由键值对组成请求体
     */
    public static JSONObject json(Object... keyValues) {
        JSONObject body = new JSONObject();
        try {
            // Reads the arguments in pairs with keys at even indexes, so json("uid", u, "msg", m)
            // yields {uid:u, msg:m}. A null value leaves its key out, because org.json put with
            // null removes the mapping. A JSONException ends the loop and returns the keys added
            // so far.
            for (int i = 0; i < keyValues.length; i += 2) {
                body.put((String) keyValues[i], keyValues[i + 1]);
            }
        } catch (JSONException e) {
            LyLog.e("LyHttp json: " + e);
        }
        return body;
    }

    /**
     * @param path ly_server_url 下的相对路径，如 "init"、"login/third"
     */
    public static void post(final String path, final JSONObject body, final Callback cb) {
        // The URL is fixed when post is called, not when the task runs. The path is appended with
        // no separator, so the configured base decides whether a slash appears.
        final String url = LySDKManager.getInstance().getChannelConfig("ly_server_url", "") + path;
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                boolean success = false;
                JSONObject data = null;
                String msg;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    // Connect timeout is 3 s and read timeout is 5 s. A timeout surfaces as an
                    // exception and its text becomes msg.
                    conn.setConnectTimeout(3000);
                    conn.setReadTimeout(5000);
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    OutputStream out = conn.getOutputStream();
                    out.write(body.toString().getBytes("UTF-8"));
                    out.close();
                    int status = conn.getResponseCode();
                    // A non-200 status fails with a msg such as "http 500", and the body is not
                    // read.
                    if (status != HttpURLConnection.HTTP_OK) {
                        msg = "http " + status;
                    } else {
                        InputStream in = conn.getInputStream();
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        byte[] buf = new byte[4096];
                        // Copies the body in 4 KB chunks until read signals end of stream.
                        for (int n; (n = in.read(buf)) > 0; ) {
                            bytes.write(buf, 0, n);
                        }
                        in.close();
                        JSONObject res = new JSONObject(bytes.toString("UTF-8"));
                        // A missing code counts as -1, so a 200 reply without a code still fails.
                        // data is null when the field is absent or not an object.
                        success = res.optInt("code", -1) == 0;
                        data = res.optJSONObject("data");
                        msg = res.optString("msg");
                    }
                    conn.disconnect();
                } catch (Exception e) {
                    msg = e.toString();
                }
                LyLog.v("LyHttp " + path + " " + success + " " + msg);
                // The error path is excluded so that a failing report does not start another
                // report.
                if (!success && !"error".equals(path)) {
                    ErrorReportHttp.report(path + ": " + msg);
                }
                // Copied into finals for the anonymous runnable; the callback runs on the main
                // queue for every outcome.
                final boolean ok = success;
                final JSONObject result = data;
                final String text = msg;
                RunnableHandler.runOnMainQueue(new Runnable() {
                    @Override
                    public void run() {
                        cb.onResult(ok, result, text);
                    }
                });
            }
        });
    }
}
