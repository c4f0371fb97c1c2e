/*
 * Defines event type names, split into events the game reports (role, server, payment) and events
 * the SDK reports itself (ads, launch, login, register). A type passed to trackEvent reaches
 * AppsFlyer and the log file unchanged, and the purchase type reuses AppsFlyer's own purchase
 * name. mFirebaseEventTypeMap decides the Firebase name, and unmapped types are sent unchanged.
 */
package com.hy.sdk.track;

import com.appsflyer.AFInAppEventType;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Map;

/**
 * 统计上报类型
 */
public final class EventTrackType {

    /**********游戏内埋点管理的事件类型*****************/

    /**
     * 0-创建角色
     */
    public static final String HY_EVENT_CREATE_ROLE = "event_createRole";
    /**
     * 1-进入游戏
     */
    public static final String HY_EVENT_ENTER_GAME = "event_enterGame";
    /**
     * 2-角色升级
     */
    public static final String HY_EVENT_ROLE_LEVEL_UP = "roleLevel";
    /**
     * 3-选择服务器
     */
    public static final String HY_EVENT_SELECT_SERVER = "event_selectServer";
    /**
     * 添加商品到购物车
     */
    public static final String HY_EVENT_ADD_TO_PAYMENT = "addToPayment";
    /**
     * 是否是礼包支付
     */
    public static final String HY_EVENT_PUR_PACK = "PurPack";
    /**
     * 是否是礼品支付
     */
    public static final String HY_EVENT_GIFT = "gift";
    /**
     * 用户支付成功事件
     */
    public static final String HY_EVENT_AF_PURCHASE = AFInAppEventType.PURCHASE;

    /***************sdk 统计事件类型*******************/

    /**
     * 开始加载广告事件
     */
    public static final String HY_EVENT_START_LOAD_AD = "start_load_ad";
    /**
     * 广告初始化成功
     */
    public static final String HY_EVENT_INIT_AD_SUC = "init_ad_suc";
    /**
     * 广告加载成功
     */
    public static final String HY_EVENT_LOAD_AD_SUC = "load_ad_suc";
    /**
     * 广告加载失败
     */
    public static final String HY_EVENT_LOAD_AD_FAIL = "load_ad_fail";
    /**
     * 广告显示成功
     */
    public static final String HY_EVENT_SHOW_AD_SUC = "show_ad_suc";
    /**
     * 广告显示失败
     */
    public static final String HY_EVENT_SHOW_AD_FAIL = "show_ad_fail";
    /**
     * 游戏启动事件
     */
    public static final String HY_EVENT_SDK_INIT = "first_SdkLoginLoading";
    /**
     * 开始登陆事件
     */
    public static final String HY_EVENT_START_LOGIN = "loginRegisterWindowPopup";
    /**
     * 登陆成功事件
     */
    public static final String HY_EVENT_LOGIN = "event_login";
    /**
     * 注册按钮事件
     */
    public static final String HY_EVENT_REGISTER = "event_register";
    /**
     * 第一次启动事件
     */
    public static final String HY_EVENT_FIRST_OPEN = "event_first_open";
    /**
     * 事件类型到 Firebase 事件名的映射
     */
    public static final Map<String, String> mFirebaseEventTypeMap = new HashMap<>();

    static {
        // This is the only entry: AppsFlyer's purchase event goes to Firebase as Firebase's
        // standard purchase event, so both services record it under their own purchase name.
        // Adding an entry here renames that type in Firebase only, while AppsFlyer and the log
        // file keep the original name.
        mFirebaseEventTypeMap.put(HY_EVENT_AF_PURCHASE, FirebaseAnalytics.Event.PURCHASE);
    }
}
