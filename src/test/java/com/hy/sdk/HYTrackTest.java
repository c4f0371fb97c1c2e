/*
 * Checks that events reach every tracker. The AppsFlyerLib and FirebaseAnalytics classes record
 * events in lists the tests read, StandInServer records bodies posted to /hy/event and /hy/report,
 * and a text file for each day under the app's external files directory gets a log entry. The
 * tests also cover role reports, the switch that turns off only the HY server posts, and
 * conversion-data reporting. The last test follows how HYSdkApplication tracks the main activity,
 * the current activity and the foreground flag through the activity lifecycle.
 */
package com.hy.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.hy.sdk.track.EventTrackManager;
import com.nordavo.anchor.TestSupport;
import com.nordavo.anchor.sdk.ChannelSdk;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stub.server.StandInServer;

/** HY tracking: AppsFlyer, Firebase, the HY server and the daily log file; activity tracking. */
@RunWith(RobolectricTestRunner.class)
public class HYTrackTest {

    private static boolean received(String path, String key, String value) {
        for (JSONObject body : StandInServer.received(path)) {
            // The match uses contains, not equals, so a value such as src1 inside serialized
            // conversion data still counts. An absent key gives an empty string and never matches
            // a non-empty value.
            if (body.optString(key).contains(value)) {
                return true;
            }
        }
        return false;
    }

    /** The AppsFlyer events of the given name, in order. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> appsFlyer(String name) {
        List<Map<String, Object>> found = new ArrayList<>();
        // Each AppsFlyer event is an array holding the name at index 0 and the value map at index
        // 1. The unchecked cast relies on that layout.
        for (Object[] e : AppsFlyerLib.getInstance().events) {
            if (e[0].equals(name)) {
                found.add((Map<String, Object>) e[1]);
            }
        }
        return found;
    }

    @Test
    public void startInitsHyAndRoleReportsAreTracked() {
        StandInServer.clearReceived();
        // AppsFlyer events are cleared here because TestSupport.start clears only server bodies
        // and Unity messages, and the checks below expect exactly one event of each kind.
        AppsFlyerLib.getInstance().events.clear();
        TestSupport.start();
        // first_SdkLoginLoading is posted to /hy/event during start, so it proves reporting to the
        // HY server is running.
        TestSupport.waitFor(() -> received("/hy/event", "event", "first_SdkLoginLoading"));
        assertEquals("afDevKey1001", AppsFlyerLib.getInstance().devKey);
        assertTrue(AppsFlyerLib.getInstance().started);

        // vip_lvl 2 arrives as the number 2 in the AppsFlyer map but as the string "2" in the
        // Firebase bundle.
        String role = "{\"server_id\":\"s1\",\"server_name\":\"S1\",\"role_id\":\"r1\",\"role_name\":\"Hero\","
                + "\"role_lvl\":7,\"vip_lvl\":2}";
        ChannelSdk.notifyCreateRoleSuc(role);
        ChannelSdk.notifyLoginServerSuc(role);
        ChannelSdk.notifyRoleLvlUpSuc(role);
        // roleLevel comes from the last of the three reports, so once it is recorded the other two
        // can be counted.
        TestSupport.waitFor(() -> !appsFlyer("roleLevel").isEmpty());
        assertEquals(1, appsFlyer("event_createRole").size());
        assertEquals(1, appsFlyer("event_enterGame").size());
        assertEquals(7, appsFlyer("roleLevel").get(0).get("af_role_level"));
        assertEquals(2, appsFlyer("roleLevel").get(0).get("af_vip_level"));
        List<Object[]> firebase = FirebaseAnalytics.getInstance(null).events;
        assertEquals("2", ((Bundle) firebase.get(firebase.size() - 1)[1]).getString("af_vip_level"));
    }

    @Test
    public void gameEventReachesEveryTrackerAndConversionDataIsReported() throws Exception {
        TestSupport.start();
        // Cleared after start, so only the events sent by this test are matched.
        StandInServer.clearReceived();
        ChannelSdk.foreignNotifyCommonSuc("", "af_purchase", "{\"af_revenue\":\"4.99\",\"af_currency\":\"USD\"}");
        // The revenue string 4.99 goes to AppsFlyer unchanged, while Firebase gets the PURCHASE
        // event with VALUE parsed as the double 4.99 and CURRENCY USD.
        assertEquals("4.99", appsFlyer("af_purchase").get(0).get("af_revenue"));
        List<Object[]> firebase = FirebaseAnalytics.getInstance(null).events;
        Object[] last = firebase.get(firebase.size() - 1);
        assertEquals(FirebaseAnalytics.Event.PURCHASE, last[0]);
        assertEquals(4.99, ((Bundle) last[1]).getDouble(FirebaseAnalytics.Param.VALUE), 1e-9);
        assertEquals("USD", ((Bundle) last[1]).getString(FirebaseAnalytics.Param.CURRENCY));
        TestSupport.waitFor(() -> received("/hy/event", "event", "af_purchase"));
        // The file name carries today's date as yyyyMMdd, so it is event_track_log_ followed by
        // eight digits and .txt.
        File log = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null),
                "event_track_log_" + new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date()) + ".txt");
        // An entry holds a trackEvent line followed by an eventKey line, and this game-sent event
        // is marked GAME.
        TestSupport.waitFor(() -> read(log).contains("trackEvent: af_purchase\neventKey: "));
        assertTrue(read(log).contains("GAME "));

        // reporting to the HY server off: the other trackers still get the event
        HYClient.INSTANCE.reportEvents = false;
        EventTrackManager.gameTrackEvent("ev_off", null);
        HYClient.INSTANCE.reportEvents = true;
        EventTrackManager.gameTrackEvent("ev_on", null);
        // ev_on is sent after ev_off, so the absence of ev_off is checked only once ev_on has
        // arrived.
        TestSupport.waitFor(() -> received("/hy/event", "event", "ev_on"));
        assertFalse(received("/hy/event", "event", "ev_off"));
        assertEquals(1, appsFlyer("ev_off").size());

        // Empty conversion data posts nothing. Data with media_source posts exactly one
        // /hy/report, with key afData and data containing src1.
        AppsFlyerLib.getInstance().listener.onConversionDataSuccess(Collections.<String, Object>emptyMap());
        AppsFlyerLib.getInstance().listener.onConversionDataSuccess(Collections.<String, Object>singletonMap("media_source", "src1"));
        TestSupport.waitFor(() -> received("/hy/report", "data", "src1"));
        assertEquals(1, StandInServer.received("/hy/report").size());
        assertEquals("afData", StandInServer.received("/hy/report").get(0).getString("key"));
    }

    private static String read(File file) {
        try {
            // A missing file reads as an empty string, so waitFor keeps polling instead of failing
            // before the first write.
            return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void activityCallbacksFollowTheLifecycle() {
        // These fields are static, so they are set to a known start before any activity is built.
        HYSdkApplication.activityCount = 0;
        HYSdkApplication.isAppInForeground = false;
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        // The first activity set up becomes both the main activity and the current one, and the
        // app counts as in the foreground.
        assertSame(first.get(), HYSdkApplication.MainActivity.get());
        assertSame(first.get(), HYSdkApplication.currentActivity.get());
        assertTrue(HYSdkApplication.isAppInForeground);

        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        // The second activity is resumed before the first stops, so the app stays in the
        // foreground. The main activity stays the first one, while the current one is now the
        // second.
        first.pause().stop();
        assertSame(first.get(), HYSdkApplication.MainActivity.get());
        assertSame(second.get(), HYSdkApplication.currentActivity.get());
        assertTrue(HYSdkApplication.isAppInForeground);

        second.pause().stop();
        // Once both activities are stopped, the app is in the background.
        assertFalse(HYSdkApplication.isAppInForeground);
        first.destroy();
        // Destroying an activity that is not current leaves the current one as it is. Destroying
        // the current one clears it to null.
        assertSame(second.get(), HYSdkApplication.currentActivity.get());
        second.destroy();
        assertNull(HYSdkApplication.currentActivity.get());
    }
}
