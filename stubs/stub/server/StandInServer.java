package stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import stub.billing.StoreBilling;

/**
 * Stand-in for the two servers the app talks to: the LY game server (/ly/...) and the HY sign-in
 * service (/hy/...). A small HTTP server on 127.0.0.1:18765 (the port the settings name) whose answers
 * are computed from each request and what it remembers: issued HY tokens, LY accounts and sessions,
 * orders; a purchase token is checked with the store stand-in. It also serves the HY user-centre page
 * and the LY agreement pages. The sku catalog is sku_catalog.json beside this class. Every POST body
 * is kept, by path, for a test to read.
 */
public class StandInServer {
    private static final int PORT = 18765;

    private static HttpServer server;
    private static JSONArray catalog;
    private static final Map<String, List<JSONObject>> RECEIVED = new HashMap<>();
    private static final Map<String, String> hyUidByDevice = new HashMap<>();
    /** HY uid -> its live token (a new login replaces it) */
    private static final Map<String, String> hyTokens = new HashMap<>();
    /** third uid -> LY uid */
    private static final Map<String, String> lyUidByThird = new HashMap<>();
    /** LY uid -> token of its live session */
    private static final Map<String, String> lySessions = new HashMap<>();
    /** order id -> verified */
    private static final Map<String, Boolean> orders = new HashMap<>();
    /** order id -> its product_code */
    private static final Map<String, String> orderProducts = new HashMap<>();
    private static int nextId = 1000;

    public static synchronized void start() {
        if (server != null) {
            return;
        }
        try {
            catalog = new JSONArray(read(StandInServer.class.getResourceAsStream("sku_catalog.json")));
            HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            s.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    serve(exchange);
                }
            });
            s.start();
            server = s;
            System.out.println("StandInServer on 127.0.0.1:" + PORT);
        } catch (BindException e) {
            // an earlier instance already serves the port
        } catch (IOException | JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /** Closes the port, so the app finds no server until start() again; memory is kept. */
    public static void stop() {
        HttpServer s;
        synchronized (StandInServer.class) {
            s = server;
            server = null;
        }
        // outside the lock: stopping waits for a request in progress, which needs the lock
        if (s != null) {
            s.stop(0);
        }
    }

    /** The bodies received on the path (e.g. "/ly/heart"), oldest first. */
    public static synchronized List<JSONObject> received(String path) {
        List<JSONObject> list = RECEIVED.get(path);
        return list == null ? new ArrayList<JSONObject>() : new ArrayList<>(list);
    }

    public static synchronized void clearReceived() {
        RECEIVED.clear();
    }

    /** Ends the LY session of the uid: its heartbeats answer online false from now on. */
    public static synchronized void endSession(String lyUid) {
        lySessions.remove(lyUid);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            bytes.write(buf, 0, n);
        }
        in.close();
        return bytes.toString("UTF-8");
    }

    private static void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = read(exchange.getRequestBody());
        int status = 200;
        String type = "application/json; charset=utf-8";
        String text;
        if (path.equals("/hy/user")) {
            type = "text/html; charset=utf-8";
            text = userPage(exchange);
        } else if (path.startsWith("/ly/agreement/")) {
            type = "text/html; charset=utf-8";
            text = "<html><body><h3>Agreement: " + path.substring("/ly/agreement/".length()) + "</h3></body></html>";
        } else {
            try {
                JSONObject request = new JSONObject(body.isEmpty() ? "{}" : body);
                JSONObject reply;
                synchronized (StandInServer.class) {
                    List<JSONObject> list = RECEIVED.get(path);
                    if (list == null) {
                        list = new ArrayList<>();
                        RECEIVED.put(path, list);
                    }
                    list.add(request);
                    reply = answer(path, request);
                }
                if (reply == null) {
                    status = 404;
                    text = "not found";
                } else {
                    text = reply.toString();
                }
            } catch (JSONException e) {
                text = refuse(1, "bad json: " + e.getMessage()).toString();
            }
        }
        System.out.println("StandInServer " + path + " " + body + " -> " + status + " " + text);
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /** The reply for a POST, or null for an unknown path. */
    private static JSONObject answer(String path, JSONObject b) throws JSONException {
        JSONObject d = new JSONObject();
        switch (path) {
            case "/ly/init":
                if (b.optString("game_id").isEmpty()) {
                    return refuse(1, "game_id empty");
                }
                return ok("data", d.put("heart_interval", 30));
            case "/ly/sku/list":
                return ok("data", d.put("skus", catalog));
            case "/ly/login/third": {
                String thirdUid = b.optString("third_uid");
                String thirdToken = b.optString("third_token");
                if (thirdToken.isEmpty() || !thirdToken.equals(hyTokens.get(thirdUid))) {
                    return refuse(1001, "invalid token");
                }
                boolean first = !lyUidByThird.containsKey(thirdUid);
                if (first) {
                    lyUidByThird.put(thirdUid, "ly" + nextId++);
                }
                String uid = lyUidByThird.get(thirdUid);
                String token = UUID.randomUUID().toString();
                lySessions.put(uid, token);
                return ok("data", d.put("uid", uid).put("token", token).put("first_join", first));
            }
            case "/ly/order/create": {
                if (!live(b)) {
                    return refuse(1002, "not logged in");
                } else if (sku(b.optString("product_code")) == null) {
                    return refuse(2001, "unknown product_code");
                }
                String orderId = "order" + nextId++;
                orders.put(orderId, false);
                orderProducts.put(orderId, b.optString("product_code"));
                return ok("data", d.put("order_id", orderId));
            }
            case "/ly/order/verify": {
                Boolean verified = orders.get(b.optString("order_id"));
                if (verified == null) {
                    return refuse(2003, "unknown order");
                } else if (verified) {
                    return refuse(2002, "already verified");
                }
                // the store's check: it issued this token, for this order's product
                String storeSku = StoreBilling.skuOf(b.optString("purchase_token"));
                if (storeSku == null || !storeSku.equals(sku(orderProducts.get(b.optString("order_id"))).optString("sku"))) {
                    return refuse(2004, "purchase_token not issued by the store for this product");
                }
                orders.put(b.optString("order_id"), true);
                return ok("data", d);
            }
            case "/ly/heart":
                return ok("data", d.put("online", live(b)));
            case "/ly/data/track":
            case "/ly/error":
                return ok("data", d);
            case "/hy/login/guest": {
                String device = b.optString("device_id");
                if (device.isEmpty()) {
                    return refuse(1, "device_id empty");
                }
                boolean isNew = !hyUidByDevice.containsKey(device);
                if (isNew) {
                    hyUidByDevice.put(device, String.valueOf(nextId++));
                }
                return hyLogin(hyUidByDevice.get(device), isNew);
            }
            case "/hy/login/token":
                for (Map.Entry<String, String> e : hyTokens.entrySet()) {
                    if (e.getValue().equals(b.optString("token"))) {
                        return hyLogin(e.getKey(), false);
                    }
                }
                return refuse(1, "token expired");
            case "/hy/event":
            case "/hy/report":
                return ok("d", d);
            default:
                return null;
        }
    }

    /** Whether the body's uid and token are a live LY session. */
    private static boolean live(JSONObject b) {
        String token = lySessions.get(b.optString("uid"));
        return token != null && token.equals(b.optString("token"));
    }

    /** A fresh HY token for the uid; the older one is no longer live. */
    private static JSONObject hyLogin(String uid, boolean isNew) throws JSONException {
        String token = UUID.randomUUID().toString();
        hyTokens.put(uid, token);
        return ok("d", new JSONObject().put("uid", uid).put("token", token).put("isNew", isNew ? 1 : 0)
                .put("loginType", "guest").put("account_name", "guest_" + uid));
    }

    private static JSONObject sku(String productCode) {
        for (int i = 0; i < catalog.length(); i++) {
            if (catalog.optJSONObject(i).optString("product_code").equals(productCode)) {
                return catalog.optJSONObject(i);
            }
        }
        return null;
    }

    private static JSONObject ok(String key, JSONObject data) throws JSONException {
        return new JSONObject().put("code", 0).put("msg", "ok").put(key, data);
    }

    private static JSONObject refuse(int code, String msg) {
        try {
            return new JSONObject().put("code", code).put("msg", msg);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /** The HY user-centre page for ?uid=X; its buttons call the app's "hySdk" bridge. */
    private static String userPage(HttpExchange exchange) {
        String query = exchange.getRequestURI().getQuery();
        String uid = "";
        for (String pair : (query == null ? "" : query).split("&")) {
            if (pair.startsWith("uid=")) {
                uid = pair.substring(4);
            }
        }
        String help = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/hy/user?uid=" + uid + "&page=help";
        return "<html><body><h3>User centre</h3><p>uid: " + uid + "</p>"
                + "<button onclick=\"hySdk.callback(1007, '" + help + "')\">Help</button>"
                + "<button onclick=\"hySdk.callback(0, 'switchAccount')\">Switch account</button>"
                + "<button onclick=\"hySdk.callback(0, 'logout')\">Log out</button>"
                + "</body></html>";
    }
}
