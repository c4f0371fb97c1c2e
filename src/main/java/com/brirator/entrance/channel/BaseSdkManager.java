/*
 * Shared base for per-channel managers. Subclasses supply the splash, init, login-request,
 * module-init and button-switch behaviour, while this class holds a default login-result handler
 * and two tracking hooks. loginResult sends its tracking through allTrackEvent, so a subclass that
 * overrides allTrackEvent redirects those events too. Every channel manager in this document
 * overrides loginResult, sdkTrackEvent and allTrackEvent.
 */
package com.brirator.entrance.channel;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.brirator.ads.AdsEventManager;
import com.brirator.core.constant.ApkFunctionSwitch;
import com.brirator.core.util.SharedPreferencesUtils;
import com.brirator.entrance.listener.SdkListener;
import com.brirator.http.ErrorReportHttp;
import com.brirator.sdkdata.DataManager;
import com.brirator.task.login.bean.AccountStatusCode;
import com.brirator.task.login.bean.SdkAccountResultEvent;

import java.util.Map;

/**
 * APK渠道SDK业务逻辑管理器基类
 */
public abstract class BaseSdkManager {

    /**
     * 渠道登录响应结果,所有渠道公用方法
     * @param accountResult
     * @param sdkListener
     */
    public void loginResult(SdkAccountResultEvent accountResult, SdkListener sdkListener) {
        // Only an exact match with the SUCCESS code counts as success. Any other code takes the
        // failure branch and passes on the result's message. On success, the platform name is
        // stored under the key third_login_platform before anything else runs.
        if (accountResult.getRes().getCode() == AccountStatusCode.SUCCESS.getCode()) {
            //登录成功
            SharedPreferencesUtils.setString("third_login_platform", accountResult.getAccountPlatform().getPlatformName());
            String entityId = accountResult.getPlatformUId();
            String sdktoken = accountResult.getAuthToken();
            // The platform UID reaches error reporting and DataManager before any listener call,
            // so both already hold it when onLogin fires.
            ErrorReportHttp.setPlatformUID(entityId);
            DataManager.getInstance().loginSuccess(entityId);
            // A first-time account emits ev_registration and then ev_loginsuccess. A returning
            // account emits only ev_loginsuccess.
            if(accountResult.isFirstJoin()){
                allTrackEvent("ev_registration",null,null);
            }
            allTrackEvent("ev_loginsuccess",null,null);
            // With a null listener, the success path still stores the platform name and records
            // tracking; only the callback is skipped.
            if (sdkListener != null) {
                Log.v("LyLog", "BaseSdkManager.sdkListener.onLogin()");
                sdkListener.onLogin(entityId, sdktoken);
            }
        } else {
            // 登录失败
            allTrackEvent("ev_loginfail",null,null);
            if (sdkListener != null) {
                Log.v("LyLog", "BaseSdkManager.sdkListener.onLoginFail()");
                sdkListener.onLoginFail(accountResult.getRes().getMsg());
            }
        }
    }

    public abstract void setGameActivity(Activity gameActivity);

    public abstract void showSplash(Activity activity, ViewGroup bgViewGroup);//显示欢迎页/闪屏页/游戏角标闪屏

    public abstract void closeSplash();//关闭闪屏页

    public abstract void initRequest();//发送渠道后台初始化请求（必须在关闭闪屏页上调用）

    /**
     * 渠道登录请求
     * @param currentActivity 当前启动登录请求的Activity对象
     */
    public abstract void loginRequest(Activity currentActivity);


    /**
     * 渠道SDK各模块的初始化
     */
    public abstract void moduleInit();

    /**
     * 跟渠道相关的按钮隐藏显示设置
     * @return
     */
    public abstract ApkFunctionSwitch getApkFunctionSwitch();

    /**
     * 各个渠道单独的打点
     * @param eventName
     * @param eventToken
     * @param extendParams
     */
    public void sdkTrackEvent(String eventName, String eventToken, Map<String, String> extendParams) {
        // By default this routes to DataManager.trackRole. Every subclass in this document
        // overrides it with an empty body.
        DataManager.getInstance().trackRole(eventName, eventToken, extendParams);
    }

    /**
     * 汇总所有渠道的打点
     * @param eventName
     * @param eventToken
     * @param extendParams
     */
    public void allTrackEvent(String eventName, String eventToken, Map<String, String> extendParams) {
        // By default this sends to AdsEventManager. loginResult calls it for ev_registration,
        // ev_loginsuccess and ev_loginfail, each with a null token and null params.
        AdsEventManager.getInstance().trackEvent(eventName, eventToken, extendParams);
    }
}
