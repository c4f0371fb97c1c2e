/*
 * Immutable carrier for the activity from which a game exit is requested.
 */
package com.brirator.core.event;

import android.app.Activity;

public class ExitGameEvent {
    private final Activity activity;

    public ExitGameEvent(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }
}
