/*
 * Mirrors Android lifecycle events into static HYSdkApplication state: weak references to the
 * current and main activity, plus a started-activity count whose 0/1 transitions flip
 * isAppInForeground.
 */
package com.hy.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

public final class SdkActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        HYSdkApplication.currentActivity = new WeakReference<>(activity);
        // activityCount counts started activities, so it is 0 for the first activity on launch and
        // for any created while all others are stopped; that activity becomes MainActivity.
        if (HYSdkApplication.activityCount == 0) {
            HYSdkApplication.MainActivity = new WeakReference<>(activity);
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Clears only if the destroyed activity is still current, keeping a newer one that already
        // resumed.
        if (HYSdkApplication.currentActivity != null && HYSdkApplication.currentActivity.get() == activity) {
            HYSdkApplication.currentActivity.clear();
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        HYSdkApplication.currentActivity = new WeakReference<>(activity);
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        HYSdkApplication.activityCount++;
        if (HYSdkApplication.activityCount == 1) {
            HYSdkApplication.isAppInForeground = true;
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        HYSdkApplication.activityCount--;
        if (HYSdkApplication.activityCount == 0) {
            HYSdkApplication.isAppInForeground = false;
        }
    }
}
