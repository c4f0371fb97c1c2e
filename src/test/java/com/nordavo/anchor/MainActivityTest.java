/*
 * Checks how MainActivity starts up. Clicking the consent button adds one view, the splash, to the
 * content frame. The splash stays through 24 seconds of looper time with no /ly/init request.
 * After one more second the splash is gone, init is sent with game_id 1001, and the tk_create_sdk
 * event reaches Adjust.
 */
package com.nordavo.anchor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.brirator.sdkcore.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stub.server.StandInServer;

/** The start: consent, the splash for its time, then LY init and create_sdk to Adjust. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static boolean adjusted(String token) {
        // The recorded list is locked during the scan, so events added while the SDK initialises
        // cannot change it mid-loop.
        synchronized (Adjust.tracked) {
            for (AdjustEvent event : Adjust.tracked) {
                if (event.getEventToken().equals(token)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void startShowsSplashForItsTimeThenInitsTheSdk() {
        StandInServer.start();
        StandInServer.clearReceived();
        Adjust.tracked.clear();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        int views = content.getChildCount();
        activity.getWindow().getDecorView().findViewById(R.id.clause_submit).performClick();
        assertEquals(views + 1, content.getChildCount());

        // idleFor advances the main looper clock, so the timing is tested without real waiting. 24
        // seconds is just before the splash ends, and the next second crosses that point.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(24));
        assertEquals(views + 1, content.getChildCount());
        assertTrue(StandInServer.received("/ly/init").isEmpty());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(views, content.getChildCount());
        TestSupport.waitFor(() -> adjusted("tk_create_sdk"));
        // The first /ly/init body carries the game id 1001.
        assertEquals("1001", StandInServer.received("/ly/init").get(0).optString("game_id"));
    }
}
