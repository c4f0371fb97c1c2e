/*
 * Keeps SDK strings and flags in one private SharedPreferences file, which is opened through the
 * shared context on every call. Writes use apply, so a value is readable at once and is saved to
 * disk in the background.
 */
package com.brirator.core.util;

import android.content.SharedPreferences;

/**
 * SDK本地存储
 */
public class SharedPreferencesUtils {
    private static final String NAME = "ly_sdk_prefs";

    private static SharedPreferences prefs() {
        return ContextUtil.getContext().getSharedPreferences(NAME, 0);
    }

    public static void setString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static String getString(String key) {
        // A key that was never set reads as an empty string, and UUIDUtil relies on this.
        return prefs().getString(key, "");
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void setBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}
