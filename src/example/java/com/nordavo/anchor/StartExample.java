package com.nordavo.anchor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.brirator.sdkcore.R;
import com.nordavo.anchor.sdk.ChannelSdk;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stub.server.StandInServer;

/**
 * The start, as the Android host and Unity would do it: starts the server stand-in, launches
 * GameApplication and MainActivity, accepts the consent notice, lets the splash and SDK init finish,
 * asks for a login as Unity does, taps the guest-login button and prints what comes back to Unity.
 * Run it with the README's start command; it is an example, not a test.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void run() throws Exception {
        // The server is started first so it is already listening before the launch sends any
        // request.
        StandInServer.start();
        // The device's id, which Robolectric's device leaves unset.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "5e8a9c0d1f2b3a47");
        System.out.println("== start: GameApplication and MainActivity");
        // setup() drives the activity through create, start and resume, so the application and
        // activity callbacks have all run when this returns.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View agree = activity.getWindow().getDecorView().findViewById(R.id.clause_submit);
        // A missing clause_submit view means no consent notice was shown, so the click is skipped.
        if (agree != null) {
            System.out.println("== consent notice shown, accepting");
            agree.performClick();
        }
        System.out.println("== splash shown");
        // idleFor moves the main looper's clock forward 30 seconds and runs every task that falls
        // due in that time, such as a delayed splash removal.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        System.out.println("== splash removed, SDK init requested");
        // The first request to /ly/sku/list is taken as the sign that SDK init has finished.
        waitUntil(() -> !StandInServer.received("/ly/sku/list").isEmpty());
        System.out.println("== SDK init finished (LY /init and HY init done)");

        System.out.println("== Unity: ChannelSdk.reqSdkLogin(\"{}\")");
        ChannelSdk.reqSdkLogin("{}");
        // Runs the tasks that the login request posted, so the dialog exists before
        // getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog login = ShadowDialog.getLatestDialog();
        System.out.println("== guest login dialog shown, tapping the guest button");
        login.findViewById(com.hy.sdk.R.id.btn_guest_login).performClick();
        waitUntil(() -> {
            // The list is read while holding its own monitor, the same lock used for printing
            // below.
            synchronized (UnityPlayer.messages) {
                for (String[] m : UnityPlayer.messages) {
                    // Each entry is printed as m[0].m[1] m[2]; the poll ends at the first entry
                    // whose m[1] is OnLogin.
                    if (m[1].equals("OnLogin")) {
                        return true;
                    }
                }
            }
            return false;
        });
        System.out.println("== messages Unity received:");
        synchronized (UnityPlayer.messages) {
            for (String[] m : UnityPlayer.messages) {
                System.out.println("   " + m[0] + "." + m[1] + " " + m[2]);
            }
        }
    }

    /**
     * Polls the condition against a 15 000 ms wall-clock deadline and throws IllegalStateException
     * once it passes. Each round runs pending main-looper tasks and then sleeps 20 ms. For
     * example, a condition that becomes true on the fourth check returns after about 60 ms of
     * sleeping.
     */
    private static void waitUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new IllegalStateException("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
