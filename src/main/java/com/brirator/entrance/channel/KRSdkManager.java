/*
 * Channel manager that, like ENSdkManager, posts each step as an event through SdkEventManager.
 * closeSplash sends the init request. loginRequest posts the login event and then tracks
 * ev_startlogin. allTrackEvent keeps the eventToken on the AdsEventsEvent. loginResult skips the
 * base class's storage and tracking and only picks between onLogin and switchLogin. Its button
 * switches also set customerBtn to false.
 */
package com.brirator.entrance.channel;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.brirator.core.constant.ApkFunctionSwitch;
import com.brirator.core.constant.EventType;
import com.brirator.core.event.AdsEventsEvent;
import com.brirator.core.event.SdkEventManager;
import com.brirator.core.event.SplashEvent;
import com.brirator.entrance.listener.SdkListener;
import com.brirator.task.init.bean.ReqInitEvent;
import com.brirator.task.login.bean.AccountStatusCode;
import com.brirator.task.login.bean.SdkAccountEvent;
import com.brirator.task.login.bean.SdkAccountResultEvent;

import java.util.Map;

public class KRSdkManager extends BaseSdkManager{

    /**
     * Empty: this channel does not keep the game activity.
     */
    @Override
    public void setGameActivity(Activity gameActivity) {

    }

    @Override
    public void showSplash(Activity activity, ViewGroup bgViewGroup) {//显示欢迎页/闪屏页/游戏角标闪屏
        // The activity, the container and 25_000 are packed into a SplashEvent, whose indexed
        // handler is ENInitManager.splashEvent on the main thread.
        SdkEventManager.postEvent(new SplashEvent.Builder()
                .setActivity(activity)
                .setViewGroup(bgViewGroup)
                .setSecondTime(25_000)
                .build());
    }

    @Override
    public void closeSplash() {//关闭闪屏页
        // Closing the splash does no teardown here; it only starts the init request.
        initRequest();
    }

    @Override
    public void initRequest() {//发送渠道后台初始化请求
        SdkEventManager.postEvent(new ReqInitEvent.Builder().build());
    }

    @Override
    public void loginRequest(Activity currentActivity) {
        SdkAccountEvent sdkAccountEvent = new SdkAccountEvent(EventType.LOGIN_REQ);
        // The activity goes onto the event before posting so the login handler receives it.
        sdkAccountEvent.currentActivity = currentActivity;
        SdkEventManager.postEvent(sdkAccountEvent);
        // The start-of-login mark is itself posted as an AdsEventsEvent through this class's
        // allTrackEvent.
        allTrackEvent("ev_startlogin",null,null);
    }

    @Override
    public void moduleInit() {
    }

    @Override
    public ApkFunctionSwitch getApkFunctionSwitch() {
        // A new object is built each call. Fields left unset keep ApkFunctionSwitch's defaults.
        ApkFunctionSwitch apkFunctionSwitch = new ApkFunctionSwitch();
        apkFunctionSwitch.loginBtn = true;// 是否显示登录按钮
        apkFunctionSwitch.switchAccountBtn = true;// 是否显示切换账号按钮
        apkFunctionSwitch.logoutBtn = false;// 是否显示退出登录按钮
        apkFunctionSwitch.customerBtn = false;// 是否显示联系客服按钮
        apkFunctionSwitch.settingBtn = true;// 是否显示设置按钮
        return apkFunctionSwitch;
    }
    @Override
    public void sdkTrackEvent(String eventName, String eventToken, Map<String, String> extendParams) {
        // 本渠道不单独打点
    }

    @Override
    public void allTrackEvent(String eventName, String eventToken, Map<String, String> extendParams) {
        // Name, token and params are all forwarded, matching ENSdkManager rather than the JP
        // managers.
        SdkEventManager.postEvent(new AdsEventsEvent.Builder()
                .eventName(eventName)
                .eventToken(eventToken)
                .extendParams(extendParams)
                .build());
    }

    @Override
    public void loginResult(SdkAccountResultEvent accountResult, SdkListener sdkListener) {
        if (accountResult.getRes().getCode() == AccountStatusCode.SUCCESS.getCode()) {
            //登录成功
            String entityId = accountResult.getPlatformUId();
            String sdktoken = accountResult.getAuthToken();
            if (sdkListener != null) {
                // When isSwitchLogin is true the UID and token go to switchLogin, otherwise to
                // onLogin. With a null listener, success is silent.
                if(!accountResult.isSwitchLogin()){
                    Log.v("LyLog", "KRSdkManager.sdkListener.onLogin()");
                    sdkListener.onLogin(entityId, sdktoken);
                }else {
                    Log.v("LyLog", "KRSdkManager.sdkListener.switchLogin()");
                    sdkListener.switchLogin(entityId, sdktoken);
                }
            }
        } else {
            // 登录失败
            if (sdkListener != null) {
                // On failure, the result's message goes to onLoginFail, and no ev_loginfail is
                // tracked here.
                Log.v("LyLog", "KRSdkManager.sdkListener.onLoginFail()");
                sdkListener.onLoginFail(accountResult.getRes().getMsg());
            }
        }
    }
}
