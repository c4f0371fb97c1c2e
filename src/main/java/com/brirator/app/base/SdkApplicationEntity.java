/*
 * Holds the SDK's share of the host Application's work, which the host forwards to these methods.
 * onCreate stores the application context and registers eight singletons on the SDK event bus.
 * Each activity callback becomes a LifecycleEvent posted on that bus, where SdkEventManager tracks
 * the current activity and PermissionManager drops requests whose activity has been destroyed.
 * Configuration and memory callbacks are only logged.
 */
package com.brirator.app.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import com.brirator.ads.AdsEventManager;
import com.brirator.core.event.LifecycleEvent;
import com.brirator.core.event.SdkEventManager;
import com.brirator.core.log.LyLog;
import com.brirator.core.permission.PermissionManager;
import com.brirator.core.util.ContextUtil;
import com.brirator.en.ENInitManager;
import com.brirator.en.ENLoginManager;
import com.brirator.en.ENZhifuManager;
import com.brirator.entrance.LySDKManager;
import com.brirator.heart.HeartManager;
import com.brirator.task.TaskManager;

/**
 * Application 的 SDK 部分：保存 Context、注册事件订阅者，把 Activity 生命周期转成 LifecycleEvent
 */
public class SdkApplicationEntity {

    /**
     * The context is stored before registration because subscribers such as AdjustEventToken and
     * BasicInfo read ContextUtil.getContext. register skips objects that are already registered,
     * so calling this again does not register anything twice.
     */
    public void onCreate(Application application) {
        ContextUtil.setContext(application);
        SdkEventManager.register(SdkEventManager.getInstance());
        SdkEventManager.register(TaskManager.getInstance());
        SdkEventManager.register(HeartManager.getInstance());
        SdkEventManager.register(PermissionManager.getInstance());
        SdkEventManager.register(AdsEventManager.getInstance());
        SdkEventManager.register(ENInitManager.getInstance());
        SdkEventManager.register(ENLoginManager.getInstance());
        SdkEventManager.register(ENZhifuManager.getInstance());
    }

    public void attachBaseContext(Context base) {
        LySDKManager.getInstance().attachBaseContext(base);
    }

    /**
     * Shared by all activity callbacks: each one only wraps the activity and a kind and posts it.
     */
    private void post(Activity activity, LifecycleEvent.Kind kind) {
        SdkEventManager.postEvent(new LifecycleEvent(activity, kind));
    }

    /**
     * savedInstanceState is not passed on; the event carries only the activity and CREATE.
     */
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        post(activity, LifecycleEvent.Kind.CREATE);
    }

    public void onActivityStarted(Activity activity) {
        post(activity, LifecycleEvent.Kind.START);
    }

    public void onActivityResumed(Activity activity) {
        post(activity, LifecycleEvent.Kind.RESUME);
    }

    public void onActivityPaused(Activity activity) {
        post(activity, LifecycleEvent.Kind.PAUSE);
    }

    public void onActivityStopped(Activity activity) {
        post(activity, LifecycleEvent.Kind.STOP);
    }

    /**
     * outState is not passed on; subscribers see only SAVE_STATE.
     */
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        post(activity, LifecycleEvent.Kind.SAVE_STATE);
    }

    public void onActivityDestroyed(Activity activity) {
        post(activity, LifecycleEvent.Kind.DESTROY);
    }

    /**
     * Nothing reacts to configuration or memory callbacks beyond these log lines.
     */
    public void onConfigurationChanged(Context context, Configuration newConfig) {
        LyLog.v("onConfigurationChanged " + newConfig);
    }

    public void onLowMemory() {
        LyLog.v("onLowMemory");
    }

    public void onTrimMemory(int level) {
        LyLog.v("onTrimMemory " + level);
    }
}
