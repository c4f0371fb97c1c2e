/*
 * Checks that the game's role and common reports become Adjust events with the expected tokens and
 * callback parameters. It also checks that a base channel's tracking call is posted to the
 * server's /ly/data/track path. Each test starts with TestSupport.start(). adjusted() both reads
 * and empties Adjust.tracked, so each assertion sees only the events tracked since the previous
 * call.
 */
package com.brirator.ads;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.brirator.core.constant.ApkFunctionSwitch;
import com.brirator.entrance.channel.BaseSdkManager;
import com.brirator.task.login.bean.AccountStatusCode;
import com.brirator.task.login.bean.SdkAccountResultEvent;
import com.nordavo.anchor.TestSupport;
import com.nordavo.anchor.sdk.ChannelSdk;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stub.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AdsEventManagerTest {

    /** "token params" of each event Adjust got since the last call. */
    private static List<String> adjusted() {
        // Formats each event as its token, a space, then the callback parameter map's toString,
        // for example "tk_role_lv_10 {level=10}".
        List<String> list = new ArrayList<>();
        for (AdjustEvent e : Adjust.tracked) {
            list.add(e.getEventToken() + " " + e.getCallbackParameters());
        }
        // Clearing here makes successive calls cover separate windows, so a caller that needs the
        // events twice must keep the returned list.
        Adjust.tracked.clear();
        return list;
    }

    @Test
    public void roleReportsAndGameEventsReachAdjust() {
        TestSupport.start();
        // Drains whatever start-up tracked, so the next assertion counts only the role reports
        // below.
        adjusted();
        ChannelSdk.notifyCreateRoleSuc("{\"role_id\":\"r1\",\"role_lvl\":1}");
        ChannelSdk.notifyRoleLvlUpSuc("{\"role_id\":\"r1\",\"role_lvl\":10}");
        ChannelSdk.notifyRoleLvlUpSuc("{\"role_id\":\"r1\",\"role_lvl\":11}");
        // Role creation gives one token with no parameters, and level 10 gives tk_role_lv_10 with
        // level=10. Level 11 adds nothing, so only some levels map to an event.
        assertEquals(List.of("tk_create_role {}", "tk_role_lv_10 {level=10}"), adjusted());

        // With an empty token, the name and params choose the tokens: type 3 and pass_stage 5 give
        // both tk_pass_lv_3 and tk_pass_lv_5, and each carries both params.
        ChannelSdk.foreignNotifyCommonSuc("", "pass_lv", "{\"type\":\"3\",\"pass_stage\":\"5\"}");
        // A non-empty token is tracked as given, whatever the event name, with empty params.
        ChannelSdk.foreignNotifyCommonSuc("tk_given", "any_name", "");
        List<String> got = adjusted();
        // Sorting makes the comparison independent of the order in which the three events were
        // tracked.
        Collections.sort(got);
        assertEquals(List.of("tk_given {}", "tk_pass_lv_3 {pass_stage=5, type=3}", "tk_pass_lv_5 {pass_stage=5, type=3}"), got);
    }

    @Test
    public void baseChannelTrackingGoesToLyDataTrack() throws Exception {
        TestSupport.start();
        // The anonymous subclass stubs every abstract hook, so only the inherited login and
        // tracking logic runs.
        BaseSdkManager channel = new BaseSdkManager() {
            public void setGameActivity(Activity a) { }
            public void showSplash(Activity a, ViewGroup v) { }
            public void closeSplash() { }
            public void initRequest() { }
            public void loginRequest(Activity a) { }
            public void moduleInit() { }
            public ApkFunctionSwitch getApkFunctionSwitch() { return null; }
        };
        // This successful login result supplies the uid ly777 that the tracking body must carry.
        // The listener is null here.
        channel.loginResult(new SdkAccountResultEvent(AccountStatusCode.SUCCESS, "hy", "ly777", "t", true, false), null);
        channel.sdkTrackEvent("lv_up", "tk_lv", Collections.singletonMap("lv", "7"));
        // The post happens asynchronously, so the test polls the server's record of /ly/data/track
        // before reading the first body.
        TestSupport.waitFor(() -> !StandInServer.received("/ly/data/track").isEmpty());
        JSONObject body = StandInServer.received("/ly/data/track").get(0);
        assertEquals("ly777", body.getString("uid"));
        assertEquals("lv_up", body.getString("event_name"));
        assertEquals("tk_lv", body.getString("event_token"));
        assertEquals("7", body.getJSONObject("params").getString("lv"));
    }
}
