/*
 * Process-wide singleton holding the game's HYCallback, filled in by HYSdk.init.
 */
package com.hy.sdk;

// HY SDK: holds the game callback handed to HYSdk.init.
public final class HYCallbackHolder {
    private static final HYCallbackHolder INSTANCE = new HYCallbackHolder();

    public HYCallback callback;

    public static HYCallbackHolder getInstance() {
        return INSTANCE;
    }
}
