/*
 * Receives each SDK result as a code plus its data.
 */
package com.hy.sdk;

// HY SDK: the game callback, a result code and its data.
public interface HYCallback {
    void callback(int code, Object data);
}
