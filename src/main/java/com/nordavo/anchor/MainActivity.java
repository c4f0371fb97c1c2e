/*
 * Unity activity that wires the LY SDK into the game. onCreate starts the SDK with the content
 * root view and a listener that passes login, logout, pay, share and exit results to ChannelSdk.
 * The other overrides pass each system callback on to LySDKManager after the Unity base class has
 * handled it.
 */
package com.nordavo.anchor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.brirator.entrance.LySDKManager;
import com.brirator.entrance.listener.SdkListener;
import com.brirator.widget.toast.LyToast;
import com.nordavo.anchor.sdk.ChannelSdk;
import com.unity3d.player.UnityPlayerActivity;

/**
 * 游戏主Activity：初始化LY SDK，把SDK结果转给Unity，并把Activity回调转给SDK
 */
public class MainActivity extends UnityPlayerActivity {

    @Override
    protected void attachBaseContext(Context base) {
        // The SDK wraps the base context before Unity's activity receives it, so all later
        // resource and context lookups go through the SDK's version.
        super.attachBaseContext(LySDKManager.getInstance().attachBaseContext(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the Unity player has created the window and
        // android.R.id.content exists as the root view the SDK draws into.
        LySDKManager.getInstance().init(this, (ViewGroup) findViewById(android.R.id.content), new SdkListener() {
            @Override
            public void onLogin(String uid, String token) {
                // The token is passed as both the second and the third argument.
                ChannelSdk.onSdkLogin(uid, token, token);
            }

            @Override
            public void switchLogin(String uid, String token) {
                // A switched account reaches the game the same way as a fresh login.
                ChannelSdk.onSdkLogin(uid, token, token);
            }

            @Override
            public void onLoginFail(String msg) {
                // A failed login is only shown as a toast; Unity receives no callback.
                LyToast.showShortTimeToast(MainActivity.this, msg);
            }

            @Override
            public void onLogout() {
                // Logout always passes 1 to ChannelSdk.
                ChannelSdk.onSdkLogout(1);
            }

            @Override
            public void onPay(int isSuccess, String gameExt, int code, String desc) {
                // Payment results are passed on unchanged, game extension string included.
                ChannelSdk.onSdkPay(isSuccess, gameExt, code, desc);
            }

            @Override
            public void onShare(int isSuccess) {
                ChannelSdk.onShare(isSuccess);
            }

            @Override
            public void onExit(int isExit) {
                ChannelSdk.onSdkExit(isExit);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each forward runs after the Unity base class has handled the event, so the SDK sees it
        // second.
        LySDKManager.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LySDKManager.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LySDKManager.getInstance().onNewIntent(this, intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LySDKManager.getInstance().onRestart(this);
    }

    /**
     * 不调用 super：是否退出由SDK的退出对话框决定
     */
    @Override
    public void onBackPressed() {
        LySDKManager.getInstance().onBackPressed(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        LySDKManager.getInstance().onWindowFocusChanged(this, hasFocus);
    }
}
