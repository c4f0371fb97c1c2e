/*
 * Callbacks the game implements: login and switch login deliver uid and token, while pay, share
 * and exit report their outcomes as int flags.
 */
package com.brirator.entrance.listener;

/**
 * SDK结果回调，游戏层实现
 */
public interface SdkListener {
    void onLogin(String uid, String token);

    void switchLogin(String uid, String token);

    void onLoginFail(String msg);

    void onLogout();

    void onPay(int isSuccess, String gameExt, int code, String desc);

    void onShare(int isSuccess);

    void onExit(int isExit);
}
