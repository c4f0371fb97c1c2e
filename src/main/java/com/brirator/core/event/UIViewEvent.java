/*
 * Pairs an activity with a view kind string such as SETTING; both are fixed at construction.
 */
package com.brirator.core.event;

import android.app.Activity;

/**
 * 打开SDK界面(设置/用户中心)
 */
public class UIViewEvent {
    public static final String SETTING = "setting";

    private final Activity activity;
    private final String kind;

    public UIViewEvent(Activity activity, String kind) {
        this.activity = activity;
        this.kind = kind;
    }
}
