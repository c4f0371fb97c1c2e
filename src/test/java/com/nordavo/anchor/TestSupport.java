/*
 * Shared helpers for the Robolectric tests. start brings the app to the state after the splash and
 * SDK init, waitFor polls the main looper until a condition holds, and lastUnity reads what was
 * sent to the Unity side. Each test must call start before anything else, because it clears the
 * recorded server bodies and Unity messages that later checks count, and it sets the ANDROID_ID
 * the SDK reads.
 */
package com.nordavo.anchor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.brirator.sdkcore.R;
import com.unity3d.player.UnityPlayer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.server.StandInServer;

/**
 * Starts the app as Android would (GameApplication, then MainActivity) against the server stand-in.
 */
public final class TestSupport {

    /** Launches MainActivity, accepts the consent notice and lets the splash and SDK init finish. */
    public static MainActivity start() {
        StandInServer.start();
        StandInServer.clearReceived();
        UnityPlayer.messages.clear();
        // A device has an ANDROID_ID; Robolectric leaves it unset.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View submit = activity.getWindow().getDecorView().findViewById(R.id.clause_submit);
        // Skipping the click when the consent button is absent lets start work whether or not the
        // notice is showing.
        if (submit != null) {
            submit.performClick();
        }
        // Thirty seconds of looper time covers the splash, which MainActivityTest shows is gone
        // after 25.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // start returns only after a /ly/sku/list request has arrived, so its callers see the SDK
        // with init finished.
        waitFor(() -> !StandInServer.received("/ly/sku/list").isEmpty());
        return activity;
    }

    /** Idles the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is ten seconds of wall-clock time. Each pass drains the main looper, checks
        // the condition, then sleeps 10 ms so work on other threads can post its results.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // This assertion fails only once the deadline has passed, ending the loop with the
            // given message.
            assertTrue("condition not reached in time", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The param of the last message Unity received for the method, or null. */
    public static String lastUnity(String method) {
        synchronized (UnityPlayer.messages) {
            // The scan runs from the end so the latest match wins. Each message holds the method
            // at index 1 and the param at index 2.
            for (int i = UnityPlayer.messages.size() - 1; i >= 0; i--) {
                if (UnityPlayer.messages.get(i)[1].equals(method)) {
                    return UnityPlayer.messages.get(i)[2];
                }
            }
        }
        return null;
    }
}
