/*
 * Application class that keeps a static application context and registers the activity callbacks
 * that track the current Activity and the foreground state. It also starts the tracking log from
 * onCreate.
 */
package com.hy.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.hy.sdk.track.EventTrackLogUtils;

import java.lang.ref.Reference;

/**
 * HY SDK 的 Application：SdkActivityCallbacks 维护当前 / 主 Activity 与前后台状态，并初始化打点日志文件。
 */
public class HYSdkApplication extends Application {
    public static Reference<Activity> currentActivity;
    public static Reference<Activity> MainActivity;
    public static int activityCount;
    public static boolean isAppInForeground;
    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The context is set first, so getContext already works for the activity callbacks and for
        // the tracking-log init that follow.
        context = this;
        registerActivityLifecycleCallbacks(new SdkActivityCallbacks());
        EventTrackLogUtils.getInstance().init(this);
    }
}
