/*
 * Maps Adjust event names to tokens read from assets/adjust_token.properties. The file is read on
 * the first lookup and kept from then on. If loading fails, the error is logged and the empty
 * Properties is kept without retrying, so hasEvent is false and getEventToken is null for every
 * name.
 */
package com.brirator.core.constant;

import com.brirator.core.log.LyLog;
import com.brirator.core.util.ContextUtil;

import java.io.InputStream;
import java.util.Properties;

/**
 * Adjust 事件名 -> token，来自 assets/adjust_token.properties（首次使用时读取一次）
 */
public class AdjustEventToken {
    private static Properties tokens;

    /**
     * Synchronized so that concurrent first calls load the file only once. ContextUtil.setContext
     * must have run before the first call.
     */
    private static synchronized Properties tokens() {
        if (tokens == null) {
            tokens = new Properties();
            try (InputStream in = ContextUtil.getContext().getAssets().open("adjust_token.properties")) {
                tokens.load(in);
            } catch (Exception e) {
                LyLog.e("adjust_token.properties load fail: " + e);
            }
        }
        return tokens;
    }

    public static boolean hasEvent(String eventName) {
        return tokens().containsKey(eventName);
    }

    public static String getEventToken(String eventName) {
        return tokens().getProperty(eventName);
    }
}
