/*
 * Exercises BaseSdkManager's device queries, its game-time clock, and app restart and close, all
 * against a started MainActivity. Device state is set through Robolectric shadows (display,
 * clipboard, audio, build fingerprint, memory and file system stats) and compared with the strings
 * the manager returns. Game time is driven with ShadowSystemClock, so paused spans can be measured
 * exactly. The restart test reads the launch intent the application started.
 */
package com.nordavo.anchor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Environment;
import android.util.DisplayMetrics;

import com.brirator.core.entity.BasicInfo;
import com.nordavo.anchor.MainActivity;
import com.nordavo.anchor.TestSupport;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BaseSdkTest {
    /**
     * JUnit builds a new instance for each test method, so game-time state never carries over from
     * one test to the next.
     */
    private final BaseSdkManager manager = new BaseSdkManager();

    @Test
    public void deviceUtilitiesReadTheDevice() throws Exception {
        MainActivity a = TestSupport.start();
        assertEquals("{\"notchHeight\":0}", manager.androidNotchInfo(""));
        DisplayMetrics dm = new DisplayMetrics();
        a.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        JSONObject metrics = new JSONObject(manager.androidRealMetrics(""));
        // The sizes are compared as a single WxH string, so a mismatch shows both values at once.
        assertEquals(dm.widthPixels + "x" + dm.heightPixels, metrics.getInt("width") + "x" + metrics.getInt("height"));

        manager.copyTextToClipboard("copy me");
        assertEquals("copy me", manager.getTextFromClipboard(""));
        assertEquals(BasicInfo.getInstance().getUniqueId(), manager.getUniqueId(""));

        AudioManager audio = (AudioManager) a.getSystemService(Context.AUDIO_SERVICE);
        assertEquals("0", manager.getHeadphoneState(""));
        audio.setWiredHeadsetOn(true);
        // The headphone state reads "0" by default and "1" once a wired headset is set on.
        assertEquals("1", manager.getHeadphoneState(""));

        assertFalse(manager.getCpuName("").isEmpty());
        assertEquals("0", manager.isHarmonyOs(""));
        assertEquals("", manager.getHarmonyVersion(""));
        assertEquals("0", manager.isSimulator(""));
        // With this emulator-style fingerprint, isSimulator changes to "1".
        ShadowBuild.setFingerprint("generic/sdk_gphone_x86/generic_x86:11/RSR1/1:userdebug/dev-keys");
        assertEquals("1", manager.isSimulator(""));

        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 4096L << 20 is 4096 MiB in bytes. The manager reports MB: total gives 4096, avail gives
        // 1024, and the empty argument gives 4096 - 1024 = 3072.
        memory.totalMem = 4096L << 20;
        memory.availMem = 1024L << 20;
        shadowOf((ActivityManager) a.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        assertEquals(4096 + "/" + 1024 + "/" + 3072, manager.getMemorySize("total") + "/"
                + manager.getMemorySize("avail") + "/" + manager.getMemorySize(""));
        // ShadowStatFs uses 4096-byte blocks, so 512 available blocks are 2097152 bytes, which is
        // 2 MB of free space.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 2048, 1024, 512);
        assertEquals(2, manager.getFreeDiskSpaceMB(""));

        manager.launchUrlDetail("http://127.0.0.1:18765/ly/detail");
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // launchUrlDetail starts an ACTION_VIEW intent whose data is the URL, unchanged.
        assertEquals("http://127.0.0.1:18765/ly/detail", view.getDataString());
    }

    @Test
    public void gameTimeLeavesPausesOut() {
        TestSupport.start();
        // The timeline: 10 s running, a pause at 10 s, a repeated pause at 15 s that must not
        // restart the paused span, a resume at 20 s, 3 s running, then a pause. That gives 10 + 3
        // = 13 while still paused, and 15 after 2 more seconds running.
        manager.setGameStartTime("");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
        manager.pauseGameTime();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        manager.pauseGameTime();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        manager.resumeGameTime();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        manager.pauseGameTime();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(4));
        assertEquals("13", manager.getGameDeltaTime(""));
        manager.resumeGameTime();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        assertEquals("15", manager.getGameDeltaTime(""));
    }

    @Test
    public void restartStartsLaunchIntentAndCloseFinishes() {
        MainActivity a = TestSupport.start();
        manager.restartApplication("");
        // restartApplication starts MainActivity from the application with
        // FLAG_ACTIVITY_CLEAR_TASK set, and ChannelSdk.restartApplication starts the same
        // activity.
        Intent launch = shadowOf(a.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        assertNotEquals(0, launch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ChannelSdk.restartApplication();
        assertEquals(MainActivity.class.getName(),
                shadowOf(a.getApplication()).getNextStartedActivity().getComponent().getClassName());

        manager.closeApplication("");
        // closeApplication finishes the activity.
        assertTrue(a.isFinishing());
    }
}
