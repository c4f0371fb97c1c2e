/*
 * Checks the heartbeats sent to the server's /ly/heart path. It covers their contents after login
 * and server login, and that they stop while the activity is paused and come back after resume. It
 * also covers that they stop once the server ends the session and that a new account's beats drop
 * the old role. beatsAfterInterval advances the main looper by 30 seconds between short real
 * sleeps, then asserts the total number of beats the server has received.
 */
package com.brirator.heart;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.os.Looper;

import com.brirator.entrance.LySDKManager;
import com.brirator.task.TaskManagerTest;
import com.brirator.task.login.bean.SdkAccountResultEvent;
import com.nordavo.anchor.MainActivity;
import com.nordavo.anchor.TestSupport;
import com.nordavo.anchor.sdk.ChannelSdk;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInstrumentation;

import java.time.Duration;

import stub.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class HeartManagerTest {

    /** Lets the interval pass, then waits until the server has seen `count` beats in all (or that none more came). */
    private static void beatsAfterInterval(int count) throws InterruptedException {
        // Real sleeps on each side of the looper jump give the background request time to start
        // and complete, because idleFor only advances the main looper's clock.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        Thread.sleep(300);
        TestSupport.waitFor(() -> StandInServer.received("/ly/heart").size() >= count);
        // The exact equality also rejects extra beats, so repeating a count proves that none came
        // in that interval.
        assertEquals(count, StandInServer.received("/ly/heart").size());
    }

    @Test
    public void beatsEveryIntervalWhileResumedUntilServerEndsSession() throws Exception {
        MainActivity activity = TestSupport.start();
        // A fresh device id for each run gives a new account.
        SdkAccountResultEvent login = TaskManagerTest.login("h3-heart-" + System.nanoTime());
        ChannelSdk.notifyLoginServerSuc("{\"server_id\":\"s1\",\"role_id\":\"r9\",\"role_lvl\":3}");
        LySDKManager.getInstance().setGameInfo("{\"zone\":\"eu\"}");
        // Cleared after login, so counting starts from this session's first beat.
        StandInServer.clearReceived();

        beatsAfterInterval(1);
        JSONObject beat = StandInServer.received("/ly/heart").get(0);
        assertEquals(login.getPlatformUId(), beat.getString("uid"));
        assertEquals(login.getAuthToken(), beat.getString("token"));
        assertEquals("r9", beat.getString("role_id"));
        assertEquals("s1", beat.getString("server_id"));
        assertEquals("{\"zone\":\"eu\"}", beat.getString("game_info"));
        // Counts are totals, so 2 means exactly one more beat after the first.
        beatsAfterInterval(2);

        Instrumentation instrumentation = ShadowInstrumentation.getInstrumentation();
        instrumentation.callActivityOnPause(activity);
        // While paused, two intervals pass and the count stays at 2.
        beatsAfterInterval(2);
        beatsAfterInterval(2);
        instrumentation.callActivityOnResume(activity);
        // Resuming brings exactly one more beat.
        beatsAfterInterval(3);

        StandInServer.endSession(login.getPlatformUId());
        // After the server ends the session, one more beat arrives (4) and none in the next two
        // intervals.
        beatsAfterInterval(4);
        beatsAfterInterval(4);
        beatsAfterInterval(4);

        // the next account beats without the last one's role; a logout with no role sends a last beat, then none
        SdkAccountResultEvent next = TaskManagerTest.login("h3-heart-" + System.nanoTime());
        StandInServer.clearReceived();
        beatsAfterInterval(1);
        beat = StandInServer.received("/ly/heart").get(0);
        assertEquals(next.getPlatformUId(), beat.getString("uid"));
        assertEquals("", beat.getString("role_id"));
        ChannelSdk.reqSdkLogout("");
        // The last beat after logout brings the count to 2, and the next interval adds none.
        beatsAfterInterval(2);
        beatsAfterInterval(2);
    }
}
