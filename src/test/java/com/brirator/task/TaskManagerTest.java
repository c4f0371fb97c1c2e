/*
 * Tests TaskManager through its event bus: a posted ThirdLoginEvent yields an
 * SdkAccountResultEvent, and a posted CreateOrderEvent calls back with an order id and message.
 * The static helpers login and thirdLogin are also used by other tests. login first gets a guest
 * uid and token straight from the server's /hy path, then thirdLogin registers a recorder, clears
 * the shared events list and waits for the result. The list and recorder are static, so results
 * accumulate across tests until thirdLogin clears them.
 */
package com.brirator.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brirator.core.entity.zhifu.SdkPaymentInfo;
import com.brirator.core.event.SdkEventManager;
import com.brirator.task.login.bean.AccountStatusCode;
import com.brirator.task.login.bean.SdkAccountResultEvent;
import com.brirator.task.login.bean.ThirdLoginEvent;
import com.brirator.task.zhifu.createorder.bean.CreateOrderEvent;
import com.nordavo.anchor.TestSupport;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import stub.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class TaskManagerTest {
    /** Result events seen on the bus, oldest first. */
    public static final List<Object> events = new ArrayList<>();

    public static class Recorder {
        @Subscribe
        public void on(SdkAccountResultEvent e) { events.add(e); }
    }

    private static final Recorder RECORDER = new Recorder();

    @SuppressWarnings("unchecked")
    public static <T> T last(Class<T> type) {
        // Scans from newest to oldest and returns the latest event of the type, or null when none
        // was recorded. The cast holds because isInstance passed.
        for (int i = events.size() - 1; i >= 0; i--) {
            if (type.isInstance(events.get(i))) {
                return (T) events.get(i);
            }
        }
        return null;
    }

    /** HY guest login of the device straight at the server, then the LY login TaskManager makes of it. */
    public static SdkAccountResultEvent login(String device) throws Exception {
        URL url = new URL("http://127.0.0.1:18765/hy/login/guest");
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            // The body is JSON with an app id and the device id; the reply's d object holds uid
            // and token.
            out.write(("{\"app_id\":\"hy1001\",\"device_id\":\"" + device + "\"}").getBytes("UTF-8"));
        }
        JSONObject d = new JSONObject(new String(c.getInputStream().readAllBytes(), "UTF-8")).getJSONObject("d");
        return thirdLogin(d.getString("uid"), d.getString("token"));
    }

    static SdkAccountResultEvent thirdLogin(String uid, String token) {
        // Registration comes before clearing and posting, so the recorder is listening before any
        // result can arrive.
        SdkEventManager.register(RECORDER);
        // Clearing first means the wait below ends only on a result caused by this post.
        events.clear();
        SdkEventManager.postEvent(new ThirdLoginEvent("hy", uid, token, false));
        TestSupport.waitFor(() -> last(SdkAccountResultEvent.class) != null);
        return last(SdkAccountResultEvent.class);
    }

    private static String[] createOrder(SdkPaymentInfo info) {
        // Slot 0 gets the order id and slot 1 the message. The wait ends on the message, so every
        // outcome must deliver a non-null message.
        String[] result = new String[2];
        SdkEventManager.postEvent(new CreateOrderEvent(info, (success, orderId, msg) -> {
            result[0] = orderId;
            result[1] = msg;
        }));
        TestSupport.waitFor(() -> result[1] != null);
        return result;
    }

    @Test
    public void initSkuListLoginAndOrder() throws Exception {
        TestSupport.start();
        List<JSONObject> init = StandInServer.received("/ly/init");
        // The last init request must carry game id 1001 and channel EN, and getSku then returns a
        // gem_60 entry priced 0.99.
        assertEquals("1001", init.get(init.size() - 1).getString("game_id"));
        assertEquals("EN", init.get(init.size() - 1).getString("channel_id"));
        assertEquals("0.99", TaskManager.getInstance().getSku("gem_60").getString("price"));

        String device = "h3-" + System.nanoTime();
        SdkAccountResultEvent first = login(device);
        assertEquals(AccountStatusCode.SUCCESS, first.getRes());
        assertTrue(TestSupport.lastUnity("OnLogin").contains(first.getPlatformUId()));
        // A second login with the same device id returns the same platform uid.
        SdkAccountResultEvent again = login(device);
        assertEquals(first.getPlatformUId(), again.getPlatformUId());

        SdkPaymentInfo info = new SdkPaymentInfo.Builder().gameOrderId("g1").productCode("gem_60")
                .amount("0.99").gameExt("ext1").build();
        String orderId = createOrder(info)[0];
        List<JSONObject> create = StandInServer.received("/ly/order/create");
        // The order request carries the auth token of the latest login.
        assertEquals(again.getAuthToken(), create.get(create.size() - 1).getString("token"));
        assertNotNull(orderId);
    }

    @Test
    public void refusalsAndUnreachableServerFailFast() {
        TestSupport.start();
        // A forged token gets FAIL, and an error report reaches /ly/error.
        assertEquals(AccountStatusCode.FAIL, thirdLogin("nobody", "forged").getRes());
        TestSupport.waitFor(() -> !StandInServer.received("/ly/error").isEmpty());

        // An unknown product gives no order id, though the callback still runs with a message.
        String[] order = createOrder(new SdkPaymentInfo.Builder().productCode("no_such").build());
        assertNull(order[0]);

        // With the server stopped, login still ends in FAIL. The finally restarts the server so
        // later tests can connect.
        StandInServer.stop();
        try {
            assertEquals(AccountStatusCode.FAIL, thirdLogin("nobody", "forged").getRes());
        } finally {
            StandInServer.start();
        }
    }
}
