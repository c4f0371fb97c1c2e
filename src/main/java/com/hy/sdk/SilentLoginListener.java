/*
 * Gets the outcome of a login made with the saved token.
 */
package com.hy.sdk;

// HY SDK: result of a silent (saved-token) login.
public interface SilentLoginListener {
    void onFailure(String str);

    void onSuccess();
}
