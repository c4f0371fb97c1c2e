package com.hy.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class SdkActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        HYSdkApplication.currentActivity = new WeakReference<>(activity);
        // onCreate runs before onStart raises the count, so MainActivity is replaced whenever an
        // activity is created while none is started.
        if (HYSdkApplication.activityCount == 0) {
            HYSdkApplication.MainActivity = new WeakReference<>(activity);
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
        Reference<Activity> weakReference = HYSdkApplication.currentActivity;
        // Cleared only if it still refers to this activity, so a newer activity that was already
        // resumed stays current.
        if (weakReference != null && weakReference.get() == activity) {
            HYSdkApplication.currentActivity.clear();
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
        HYSdkApplication.currentActivity = new WeakReference<>(activity);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
        // Start and stop calls pair up, so the count equals the started activities; going from 0
        // to 1 or 1 to 0 flips isAppInForeground.
        int i = HYSdkApplication.activityCount + 1;
        HYSdkApplication.activityCount = i;
        if (i == 1) {
            HYSdkApplication.isAppInForeground = true;
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
        int i = HYSdkApplication.activityCount - 1;
        HYSdkApplication.activityCount = i;
        if (i == 0) {
            HYSdkApplication.isAppInForeground = false;
        }
    }
}
