/*
 * Runs work on the main thread through one Handler bound to the main Looper. runOnUiThread runs
 * the task inline when the caller is already on that thread; runOnMainQueue always queues it.
 */
package com.brirator.core.util;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程执行工具
 */
public class RunnableHandler {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /**
     * 已在主线程时立即执行，否则投递到主线程
     */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            HANDLER.post(runnable);
        }
    }

    /**
     * 总是投递到主线程队列
     */
    public static void runOnMainQueue(Runnable runnable) {
        // Posting even from the main thread makes the task run after the current message finishes,
        // not inside it.
        HANDLER.post(runnable);
    }
}
