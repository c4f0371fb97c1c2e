package com.hy.sdk;

import android.util.Log;

import d.b_2;

/**
 * Cleared on both failure and success, so each outcome ends the silent-login state.
 */
public final class LoginListener implements b_2 {
    public final HYSdk sdk;

    public LoginListener(HYSdk hYSdk) {
        this.sdk = hYSdk;
    }

    // Silent login failed: fall back to the login UI.
    @Override // d.b_2
    public final void onFailure(String str) {
        HYSdk.showLogin();
        this.sdk.isSlientLogin = false;
    }

    @Override // d.b_2
    public final void onSuccess() {
        Log.d("HYSdk", "login suc");
        this.sdk.isSlientLogin = false;
    }
}
