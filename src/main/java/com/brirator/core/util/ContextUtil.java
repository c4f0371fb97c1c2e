/*
 * Static holder for the application context and the current activity. The context must be set
 * before anything here or in its callers is used. The activity is held weakly, so
 * getCurrentActivity can return null before the first set or after the activity is collected.
 */
package com.brirator.core.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import java.lang.ref.WeakReference;

/**
 * 保存应用 Context 与当前 Activity
 */
public class ContextUtil {
    private static Context context;
    private static WeakReference<Activity> currentActivity = new WeakReference<>(null);

    public static void setContext(Context ctx) {
        // The application context is preferred so that an activity passed in is not kept alive.
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static Context getContext() {
        return context;
    }

    public static void setCurrentActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    public static Activity getCurrentActivity() {
        return currentActivity.get();
    }

    /**
     * 以清空任务栈的方式重新启动应用，然后结束当前进程
     */
    public static void restartApplication() {
        // Needs setContext to have run first. killProcess runs even when no launch intent is
        // found.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            // NEW_TASK is required to start an activity from a non-activity context; CLEAR_TASK
            // removes the old task's activities.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
        Process.killProcess(Process.myPid());
    }
}
