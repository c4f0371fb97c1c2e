/*
 * Application class that hands the app's lifecycle to one SdkApplicationEntity. Each process,
 * configuration and memory callback first calls the HYSdkApplication superclass and then forwards
 * to the entity. The class also registers itself for activity lifecycle callbacks, so every
 * activity event is forwarded to the entity too. The platform calls attachBaseContext before
 * onCreate, so the entity receives the base context before its own onCreate.
 */
package com.brirator.channel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import com.hy.sdk.HYSdkApplication;
import com.brirator.app.base.SdkApplicationEntity;

public class GameApplication extends HYSdkApplication implements Application.ActivityLifecycleCallbacks {

    /**
     * Created together with the application instance, so it already exists in attachBaseContext,
     * the earliest callback that uses it.
     */
    private SdkApplicationEntity applicationEntity = new SdkApplicationEntity();

    @Override
    public void onCreate() {
        super.onCreate();
        // Without this registration the platform never calls the onActivity methods below.
        registerActivityLifecycleCallbacks(this);
        applicationEntity.onCreate(this);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        applicationEntity.attachBaseContext(base);
    }

    /**
     * Activity callbacks have no superclass call here; each one only forwards to the entity.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        applicationEntity.onActivityCreated(activity, savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applicationEntity.onConfigurationChanged(this, newConfig);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        applicationEntity.onActivityStarted(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        applicationEntity.onActivityResumed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        applicationEntity.onActivityPaused(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        applicationEntity.onActivityStopped(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        applicationEntity.onActivitySaveInstanceState(activity, outState);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        applicationEntity.onActivityDestroyed(activity);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        applicationEntity.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        applicationEntity.onTrimMemory(level);
    }
}
