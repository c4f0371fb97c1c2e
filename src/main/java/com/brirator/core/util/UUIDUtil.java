/*
 * Gives the install a stable random id: the first call creates a UUID and saves it in preferences,
 * and every later call reads that value back.
 */
package com.brirator.core.util;

import android.text.TextUtils;

import java.util.UUID;

/**
 * 首次生成随机UUID并保存，之后一直返回同一个
 */
public class UUIDUtil {
    private static final String KEY = "ly_uuid";

    /**
     * synchronized so two first calls can't each create and store a different id.
     */
    public static synchronized String getUUID() {
        String uuid = SharedPreferencesUtils.getString(KEY);
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            SharedPreferencesUtils.setString(KEY, uuid);
        }
        return uuid;
    }
}
