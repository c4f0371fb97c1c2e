/*
 * Drives the HY channel through ChannelSdk the way the Unity side calls it, then reads the results
 * back from three places: the messages UnityPlayer records, the dialogs Robolectric tracks, and
 * the request bodies StandInServer received. Every test starts with TestSupport.start, which
 * clears the Unity messages and the server bodies, so message counts begin at zero. Login, pay and
 * logout answer asynchronously, so the helpers poll the main looper until a message count rises.
 * The scenarios are guest login, silent token login, a refused token, account switch, logout, pay,
 * and the user-centre page with its JavaScript bridge.
 */
package com.hy.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.webkit.WebView;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.nordavo.anchor.TestSupport;
import com.nordavo.anchor.sdk.ChannelSdk;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.billing.StoreBilling;
import stub.server.StandInServer;

/** HY login, switch, logout, pay and user centre, driven as Unity drives them. */
@RunWith(RobolectricTestRunner.class)
public class HYSdkTest {

    /**
     * Each recorded message is an array with the method name at index 1. The list is locked during
     * the scan, the same way TestSupport.lastUnity reads it.
     */
    private static int count(String method) {
        synchronized (UnityPlayer.messages) {
            int n = 0;
            for (String[] m : UnityPlayer.messages) {
                n += m[1].equals(method) ? 1 : 0;
            }
            return n;
        }
    }

    private static void idle() {
        // Runs the tasks already due on the main looper without advancing its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks guest login on the HY login dialog now showing; returns the OnLogin that follows. */
    private static JSONObject guestLogin() throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails here if the login dialog is not up, which gives a clearer failure than a timeout
        // in the wait below.
        assertTrue(dialog.isShowing());
        // The count is taken before the click, so the wait ends only on a new OnLogin. With one
        // message already recorded, for example, it waits for the second one.
        int before = count("OnLogin");
        dialog.findViewById(R.id.btn_guest_login).performClick();
        TestSupport.waitFor(() -> count("OnLogin") > before);
        return new JSONObject(TestSupport.lastUnity("OnLogin"));
    }

    @Test
    public void guestLoginThenSilentLoginThenRefusedToken() throws Exception {
        TestSupport.start();
        int dialogs = ShadowDialog.getShownDialogs().size();
        // Input that is not JSON is refused: after the queue drains, no dialog has been shown.
        ChannelSdk.reqSdkLogin("not json");
        idle();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        // An empty JSON object is valid input and opens the login dialog for guestLogin to click.
        ChannelSdk.reqSdkLogin("{}");
        JSONObject login = guestLogin();
        assertFalse(login.getString("userId").isEmpty());
        assertFalse(login.getString("token").isEmpty());
        assertEquals(login.getString("token"), login.getString("authorToken"));
        List<JSONObject> guestBodies = StandInServer.received("/hy/login/guest");
        // The body of the last guest login is kept so it can be posted again below, logging the
        // same account in a second time.
        JSONObject guestBody = guestBodies.get(guestBodies.size() - 1);

        // next start (a new process): AppsFlyer gets the saved HY uid, the saved HY token logs in without a dialog
        String hyUid = HYClient.INSTANCE.getUid();
        // Clearing the in-memory uid and starting again acts as a new process. AppsFlyer must then
        // get the uid that the first login saved.
        HYClient.INSTANCE.uid = null;
        TestSupport.start();
        assertEquals(hyUid, AppsFlyerLib.getInstance().customerUserId);
        dialogs = ShadowDialog.getShownDialogs().size();
        ChannelSdk.reqSdkLogin("{}");
        // The flag is already set when reqSdkLogin returns, because a saved token exists. It is
        // cleared once the token login answers. The wait is for exactly one OnLogin because start
        // cleared the earlier messages.
        assertTrue(HYSdk.getInstance().isSlientLogin);
        TestSupport.waitFor(() -> count("OnLogin") == 1);
        assertFalse(HYSdk.getInstance().isSlientLogin);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertEquals(login.getString("userId"), new JSONObject(TestSupport.lastUnity("OnLogin")).getString("userId"));

        // the same account logs in again elsewhere: the saved token is refused, the dialog shows
        final int guests = StandInServer.received("/hy/login/guest").size();
        // Posting the saved guest body again logs the account in elsewhere, so the token saved
        // earlier is refused on the next login.
        HYClient.INSTANCE.post("login/guest", guestBody, null);
        TestSupport.waitFor(() -> StandInServer.received("/hy/login/guest").size() == guests + 1);
        ChannelSdk.reqSdkLogin("{}");
        final int shown = ShadowDialog.getShownDialogs().size();
        // The refusal shows a new dialog instead of sending OnLogin. The message count stays at 1
        // and the silent flag is off.
        TestSupport.waitFor(() -> ShadowDialog.getShownDialogs().size() == shown + 1);
        assertFalse(HYSdk.getInstance().isSlientLogin);
        assertEquals(1, count("OnLogin"));
        // Logging in as guest again gives back the same account id.
        assertEquals(login.getString("userId"), guestLogin().getString("userId"));
    }

    @Test
    public void switchAccountThenLogoutClearsHyToken() throws Exception {
        TestSupport.start();
        ChannelSdk.reqSdkLogin("{}");
        JSONObject first = guestLogin();
        ChannelSdk.reqSdkSwitchAccount();
        // Switching account reopens the login dialog, and the new guest login returns a different
        // token.
        assertNotEquals(first.getString("token"), guestLogin().getString("token"));

        ChannelSdk.reqSdkLogout("");
        TestSupport.waitFor(() -> count("OnLogout") == 1);
        assertEquals(1, new JSONObject(TestSupport.lastUnity("OnLogout")).getInt("isSuccess"));
        // The bodies are cleared so that only what the next login sends is checked. After logout,
        // no /hy/login/token request is made and the guest login button is shown.
        StandInServer.clearReceived();
        ChannelSdk.reqSdkLogin("{}");
        idle();
        assertTrue(StandInServer.received("/hy/login/token").isEmpty());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btn_guest_login).isShown());
    }

    @Test
    public void payUnpaidThenPaidAndTracked() throws Exception {
        TestSupport.start();
        ChannelSdk.reqSdkLogin("{}");
        guestLogin();
        // The order's fields are given as strings, including the amount and the currency flag.
        // gameExt is the value checked in every OnPay.
        String order = "{\"gameOrderId\":\"g1\",\"gameExt\":\"ext-1\",\"deliveryAddress\":\"a\",\"amount\":\"0.99\","
                + "\"accurateProductCode\":\"gem_60\",\"productCode\":\"gem_60\",\"productTitle\":\"60 gems\","
                + "\"productName\":\"gems\",\"productDes\":\"d\",\"isCurrencyProduct\":\"1\"}";
        ChannelSdk.reqSdkPay(order);
        TestSupport.waitFor(() -> count("OnPay") == 1);
        JSONObject pay = new JSONObject(TestSupport.lastUnity("OnPay"));
        // With no purchase prepared, the first order reports isSuccess 0 but still echoes gameExt.
        assertEquals(0, pay.getInt("isSuccess"));
        assertEquals("ext-1", pay.getString("gameExt"));

        StoreBilling.payNextPurchase();
        // After StoreBilling.payNextPurchase, a second order with a new gameOrderId, g2, reports
        // success.
        ChannelSdk.reqSdkPay(order.replace("g1", "g2"));
        TestSupport.waitFor(() -> count("OnPay") == 2);
        pay = new JSONObject(TestSupport.lastUnity("OnPay"));
        assertEquals(1, pay.getInt("isSuccess"));
        assertEquals("ext-1", pay.getString("gameExt"));
        // The product code gem_60 reaches billing as the SKU com.brirator.demo.gem60.
        assertEquals("com.brirator.demo.gem60", StoreBilling.lastSku);
        Object[] tracked = FirebaseAnalytics.getInstance(null).events.get(FirebaseAnalytics.getInstance(null).events.size() - 1);
        assertEquals(FirebaseAnalytics.Event.PURCHASE, tracked[0]);

        StandInServer.clearReceived();
        // An order that holds only gameOrderId never reaches /ly/order/create.
        ChannelSdk.reqSdkPay("{\"gameOrderId\":\"g3\"}");
        idle();
        assertTrue(StandInServer.received("/ly/order/create").isEmpty());
    }

    @Test
    public void userCentrePageAndItsBridge() throws Exception {
        TestSupport.start();
        ChannelSdk.reqSdkLogin("{}");
        guestLogin();
        ChannelSdk.openSdkUserUI("");
        WebView page = ShadowDialog.getLatestDialog().findViewById(R.id.hy_page_wv);
        // The user-centre page loads from the local StandInServer port, with the logged-in uid in
        // its query.
        assertEquals("http://127.0.0.1:18765/hy/user?uid=" + HYClient.INSTANCE.getUid(), shadowOf(page).getLastLoadedUrl());

        // The bridge is registered on the page under the name hySdk. Code 1007 loads the given URL
        // in the page dialog.
        HYSdk.JsBridge bridge = (HYSdk.JsBridge) shadowOf(page).getJavascriptInterface("hySdk");
        String help = "http://127.0.0.1:18765/hy/user?uid=" + HYClient.INSTANCE.getUid() + "&page=help";
        bridge.callback(1007, help);
        idle();
        WebView helpPage = ShadowDialog.getLatestDialog().findViewById(R.id.hy_page_wv);
        assertEquals(help, shadowOf(helpPage).getLastLoadedUrl());

        // Code 0 carries an action name. switchAccount brings back the login dialog, which makes
        // two OnLogin messages in all, and logout sends OnLogout.
        bridge.callback(0, "switchAccount");
        idle();
        guestLogin();
        assertEquals(2, count("OnLogin"));
        bridge.callback(0, "logout");
        TestSupport.waitFor(() -> count("OnLogout") == 1);
    }
}
