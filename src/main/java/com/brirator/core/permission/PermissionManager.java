/*
 * Runs one runtime permission request at a time. checkAndRequest answers at once if the permission
 * is already granted; otherwise it stores the activity and listener and asks the system. The
 * result has to be passed into onRequestPermissionsResult, which clears the stored pair before
 * calling the listener. A DESTROY lifecycle event for the stored activity drops the pair, so that
 * listener is never called.
 */
package com.brirator.core.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.brirator.core.event.LifecycleEvent;

import org.greenrobot.eventbus.Subscribe;

/**
 * 运行时权限：已授权立即回调，否则向系统申请，结果经 LySDKManager.onRequestPermissionsResult 回到这里。
 * 系统同一时间只处理一个申请，所以只保存一个待回调的监听。
 */
public class PermissionManager {
    /**
     * Results that carry any other request code are ignored.
     */
    private static final int REQUEST_CODE = 0x4C59;
    private static final PermissionManager INSTANCE = new PermissionManager();

    private Activity pendingActivity;
    private PermissionListener pendingListener;

    public static PermissionManager getInstance() {
        return INSTANCE;
    }

    public boolean checkPermission(Activity activity, String permission) {
        return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Already granted calls the listener right away and sends no request. Otherwise any earlier
     * pending listener is overwritten and will never be called.
     */
    public void checkAndRequest(Activity activity, String permission, PermissionListener listener) {
        if (checkPermission(activity, permission)) {
            listener.requestPermissionResult(true);
            return;
        }
        pendingActivity = activity;
        pendingListener = listener;
        activity.requestPermissions(new String[]{permission}, REQUEST_CODE);
    }

    /**
     * 全部授予才算成功；被中断的申请（结果为空）算失败
     */
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || pendingListener == null) {
            return;
        }
        // For example, [GRANTED, DENIED] gives false, and an empty array, meaning an interrupted
        // request, also gives false.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        // State is cleared before the callback, so the listener can start a new request from
        // inside it.
        PermissionListener listener = pendingListener;
        pendingListener = null;
        pendingActivity = null;
        listener.requestPermissionResult(granted);
    }

    /**
     * 申请所在的 Activity 销毁后丢弃待回调的监听
     */
    @Subscribe
    public void lifecycelResult(LifecycleEvent event) {
        // Only the destruction of the activity that made the request clears the pending state.
        if (event.getKind() == LifecycleEvent.Kind.DESTROY && event.getActivity() == pendingActivity) {
            pendingActivity = null;
            pendingListener = null;
        }
    }
}
