/*
 * Sends verbose and error messages to android.util.Log under the single tag "LyLog".
 */
package com.brirator.core.log;

import android.util.Log;

public class LyLog {
    private static final String TAG = "LyLog";

    public static void v(String msg) {
        Log.v(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
