/*
 * Pairs an activity with a lifecycle kind. SdkApplicationEntity posts seven of these kinds;
 * ACTIVITY_RESULT, RESTART and NEW_INTENT are not posted there.
 */
package com.brirator.core.event;

import android.app.Activity;

/**
 * Activity生命周期事件
 */
public class LifecycleEvent {
    public enum Kind {
        CREATE, START, RESUME, PAUSE, STOP, SAVE_STATE, DESTROY, ACTIVITY_RESULT, RESTART, NEW_INTENT
    }

    private final Activity activity;
    private final Kind kind;

    public LifecycleEvent(Activity activity, Kind kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public Activity getActivity() {
        return activity;
    }

    public Kind getKind() {
        return kind;
    }
}
