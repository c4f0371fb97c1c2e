/*
 * Declares the calls a game makes into the SDK: initialisation with a listener, account and role
 * reporting, payment, event tracking, web views and the browser, sharing, permissions, screen
 * cutout and full-screen handling, and channel lookups. Several methods take the same arguments as
 * Android Activity callbacks (onActivityResult, onRequestPermissionsResult, onNewIntent,
 * onRestart, onWindowFocusChanged, onBackPressed) plus the Activity, so the host activity can
 * forward each of them.
 */
package com.brirator.entrance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.brirator.core.constant.ApkChannelDef;
import com.brirator.core.constant.ApkFunctionSwitch;
import com.brirator.core.entity.BasicInfo;
import com.brirator.core.entity.WebViewLocation;
import com.brirator.core.entity.role.EmailInfo;
import com.brirator.core.entity.role.RoleInfo;
import com.brirator.core.entity.zhifu.SdkPaymentInfo;
import com.brirator.core.permission.PermissionListener;
import com.brirator.entrance.listener.OnCutoutChangeListener;
import com.brirator.entrance.listener.SdkListener;
import com.brirator.entrance.listener.WebViewDestoryListener;
import com.brirator.share.bean.ShareObject;

import java.util.Map;

public interface BriraTorSdk {
    /**
     * SdkListener is the type whose onLogin, switchLogin and onLoginFail callbacks the channel
     * managers' loginResult methods invoke.
     */
    void init(Activity activity, ViewGroup viewGroup, SdkListener sdkListener);

    void login(Activity activity);

    void switchAccount(Activity activity);

    void onCreateRole(RoleInfo roleInfo);

    void onLoginServer(RoleInfo roleInfo);

    void pay(Activity activity, SdkPaymentInfo sdkPaymentInfo);

    void logout(RoleInfo roleInfo);

    void settingView(Activity activity);

    void sensorsTrackEvent(String eventName, String eventToken, Map<String, String> extendParams);

    /**
     * The two trackEvent overloads differ only in eventValue. The channel managers' allTrackEvent
     * methods take the same three arguments as the shorter one.
     */
    void trackEvent(String eventName, String eventValue, String eventToken, Map<String, String> extendParams);

    void trackEvent(String eventName, String eventToken, Map<String, String> extendParams);

    void setGameInfo(String sdkGameInfo);

    void updateRoleInfo(RoleInfo roleInfo);

    void onGameReady();

    void destroyAccount();

    BasicInfo getBasicInfo();

    ApkFunctionSwitch getApkFunctionSwitch();

    void onBackPressed(Activity activity);

    /**
     * requestPermission reports its outcome through a PermissionListener.
     * onRequestPermissionsResult carries the raw requestCode, permissions and grantResults arrays
     * from Android's callback.
     */
    void requestPermission(Activity activity, String permissionName, PermissionListener permissionListener);

    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onRestart(Activity activity);

    void onNewIntent(Activity activity, Intent intent);

    void share(Activity activity, ShareObject sdkShareObject);

    void openWebView(Activity activity, String webUrl, String webData, WebViewDestoryListener destoryListener);

    void closeWebViewWithURL(String[] urls);

    void showWebViewWithURL(Activity activity, WebViewLocation location, String webUrl, String webData);

    void hideWebViewWithURL(String url);

    void openBrowser(Activity activity, String url);

    void openCustomer();

    void openAgreementPage(Activity activity, String type);

    void openCommunity();

    void sendEmail(EmailInfo emialInfo);

    void onWindowFocusChanged(Activity activity, boolean hasFocus);

    void requestReview();

    void setOnCutoutChangeListener(Activity activity, OnCutoutChangeListener onCutoutChangeListener);

    void requestFullScreen(Activity activity);

    void hideNavigationBar(Activity activity);

    void setGameActivity(Activity activity);

    ApkChannelDef getApkChannel();

    /**
     * The caller supplies a defaultValue alongside the name. getApkChannel, by contrast, returns
     * an ApkChannelDef rather than a string.
     */
    String getChannelConfig(String name, String defaultValue);

    /**
     * Returns a Context to the caller, unlike Android's void attachBaseContext hook of the same
     * name.
     */
    Context attachBaseContext(Context context);

    int getNotchHeight(Activity activity);
}
