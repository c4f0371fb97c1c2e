/*
 * Drives ChannelSdk's permission calls against MainActivity and answers each system request by
 * hand, since Robolectric records requests but never replies. The prompt depends on the texts
 * passed: a cancel text gives a UIAlertDialog, an empty cancel text gives a UITip, and all-empty
 * texts request at once. The granted or denied text is then shown as a toast. setUp starts the app
 * before each test, so every test works on a fresh activity.
 */
package com.nordavo.anchor.sdk;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.brirator.core.event.LifecycleEvent;
import com.brirator.core.event.SdkEventManager;
import com.brirator.sdkcore.R;
import com.brirator.widget.alert.UIAlertDialog;
import com.brirator.widget.alert.UITip;
import com.nordavo.anchor.MainActivity;
import com.nordavo.anchor.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Permissions as Unity asks for them through ChannelSdk. */
@RunWith(RobolectricTestRunner.class)
public class PermissionTest {
    private static final String MIC = Manifest.permission.RECORD_AUDIO;
    private MainActivity activity;

    @Before
    public void setUp() {
        activity = TestSupport.start();
    }

    private PermissionsRequest lastRequest() {
        // Null until a request has been made, as the check before the alert is confirmed shows.
        return shadowOf(activity).getLastRequestedPermission();
    }

    /** The system's answer to the last request, delivered the way Android calls MainActivity. */
    private void answer(int result) {
        // When granting, the permission is granted in the shadow application first, so a later
        // checkPermission sees it. Only one result is passed, matching a request for a single
        // permission. The looper is then drained so any toast gets shown.
        PermissionsRequest request = lastRequest();
        if (result == PERMISSION_GRANTED) {
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Null when no toast has been shown.
        return toast == null ? null : ((TextView) toast.getView()).getText().toString();
    }

    @Test
    public void authorizeRequestsStorageUntilGranted() {
        String storage = Manifest.permission.READ_EXTERNAL_STORAGE;
        // Storage starts out not granted, and checkSdkAuthorize asks for it.
        assertFalse(ChannelSdk.checkPermission(storage));
        ChannelSdk.checkSdkAuthorize("");
        assertEquals(storage, lastRequest().requestedPermissions[0]);
        answer(PERMISSION_GRANTED);
        assertTrue(ChannelSdk.checkPermission(storage));
    }

    @Test
    public void alertDialogWhenCancelTextGiven_confirmThenGrantToastsSuccess() {
        // The arguments are: permission, title, message, confirm text, cancel text, granted toast
        // and denied toast. The granted text carries a b tag, yet the toast reads "Mic on", so the
        // tags are rendered rather than shown.
        ChannelSdk.checkAndRequestPermission(MIC, "Mic", "Talk to your team", "Allow", "Later", "<b>Mic</b> on", "Mic off");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UIAlertDialog);
        assertEquals("Talk to your team", text(dialog, R.id.ly_alert_message));
        assertEquals("Later", text(dialog, R.id.ly_alert_cancel));
        // No system request is made until the dialog is confirmed, and confirming dismisses the
        // dialog.
        assertNull(lastRequest());
        dialog.findViewById(R.id.ly_alert_submit).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(MIC, lastRequest().requestedPermissions[0]);
        answer(PERMISSION_GRANTED);
        assertEquals("Mic on", toast());
    }

    @Test
    public void tipWithoutCancelText_closeDoesNothing_denialToastsFailure() {
        ChannelSdk.checkAndRequestPermission(MIC, "Mic", "Talk to your team", "Allow", "", "Mic on", "Mic off");
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip instanceof UITip);
        assertEquals("Mic", text(tip, R.id.ly_tip_title));
        // Closing the tip dismisses it without making any request.
        tip.findViewById(R.id.ly_tip_close).performClick();
        assertFalse(tip.isShowing());
        assertNull(lastRequest());

        ChannelSdk.checkAndRequestPermission(MIC, "Mic", "Talk to your team", "Allow", "", "Mic on", "Mic off");
        ShadowDialog.getLatestDialog().findViewById(R.id.ly_tip_submit).performClick();
        // Confirming the second tip makes the request. A denial shows the denied text, and the
        // permission stays denied.
        answer(PERMISSION_DENIED);
        assertEquals("Mic off", toast());
        assertFalse(ChannelSdk.checkPermission(MIC));
    }

    @Test
    public void emptyTextsRequestAtOnce_destroyedActivityGetsNoAnswer_grantedAnswersAtOnce() {
        ChannelSdk.checkAndRequestPermission(MIC, "", "", "", "", "Mic on", "Mic off");
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MIC, lastRequest().requestedPermissions[0]);
        // A DESTROY event for the activity, posted before the answer, makes the granted answer
        // produce no toast.
        SdkEventManager.postEvent(new LifecycleEvent(activity, LifecycleEvent.Kind.DESTROY));
        answer(PERMISSION_GRANTED);
        assertNull(toast());

        // The previous answer granted the permission, so a new call makes no new request (the same
        // request object remains) and shows the granted text once the looper drains.
        PermissionsRequest before = lastRequest();
        ChannelSdk.checkAndRequestPermission(MIC, "", "", "", "", "Mic on", "Mic off");
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(before, lastRequest());
        assertEquals("Mic on", toast());
    }
}
