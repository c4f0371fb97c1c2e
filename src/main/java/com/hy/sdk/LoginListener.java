/*
 * Receives a silent login's result for the given HYSdk; on either outcome it clears that
 * instance's isSlientLogin flag, and success only writes a log line.
 */
package com.hy.sdk;

import android.util.Log;

public final class LoginListener implements SilentLoginListener {
    public final HYSdk sdk;

    public LoginListener(HYSdk sdk) {
        this.sdk = sdk;
    }

    // Silent login failed: fall back to the login UI.
    @Override
    public final void onFailure(String str) {
        HYSdk.showLogin();
        this.sdk.isSlientLogin = false;
    }

    @Override
    public final void onSuccess() {
        Log.d("HYSdk", "login suc");
        this.sdk.isSlientLogin = false;
    }
}
