/*
 * Splash request carrying the activity, the view group and a duration, filled through Builder.
 */
package com.brirator.core.event;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * 显示闪屏页
 */
public class SplashEvent {
    private Activity activity;
    private ViewGroup viewGroup;
    private long secondTime;

    public Activity getActivity() {
        return activity;
    }

    public ViewGroup getViewGroup() {
        return viewGroup;
    }

    /**
     * 闪屏显示时长(毫秒)
     */
    public long getSecondTime() {
        return secondTime;
    }

    public static class Builder {
        private final SplashEvent event = new SplashEvent();

        public Builder setActivity(Activity activity) {
            event.activity = activity;
            return this;
        }

        public Builder setViewGroup(ViewGroup viewGroup) {
            event.viewGroup = viewGroup;
            return this;
        }

        /**
         * Stored without unit conversion, so 3000 stays 3000 and is read as milliseconds.
         */
        public Builder setSecondTime(long secondTime) {
            event.secondTime = secondTime;
            return this;
        }

        public SplashEvent build() {
            return event;
        }
    }
}
