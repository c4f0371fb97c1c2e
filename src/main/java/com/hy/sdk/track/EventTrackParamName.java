package com.hy.sdk.track;

import com.appsflyer.AFInAppEventParameterName;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Map;

/**
 * 统计额外参数名称定义
 */
public final class EventTrackParamName {
    /**
     * 支付币种
     */
    public static final String HY_PARAM_CURRENCY = AFInAppEventParameterName.CURRENCY;
    /**
     * 价格
     */
    public static final String HY_PARAM_PRICE = AFInAppEventParameterName.REVENUE;
    /**
     * 商品名称
     */
    public static final String HY_PARAM_PURCHASE_ITEMS = "items";
    /**
     * 商品id
     */
    public static final String HY_PARAM_PURCHASE_CONTENT_ID = AFInAppEventParameterName.CONTENT_ID;
    /**
     * 商品类型
     */
    public static final String HY_PARAM_PURCHASE_CONTENT_TYPE = AFInAppEventParameterName.CONTENT_TYPE;
    /**
     * 角色等级
     */
    public static final String HY_PARAM_ROLE_LEVEL = "af_role_level";
    /**
     * vip等级
     */
    public static final String HY_PARAM_VIP_LEVEL = "af_vip_level";

    /**
     * 错误信息
     */
    public static final String HY_PARAM_ERROR_MESSAGE = "error_message";

    /**
     * 广告生命周期
     */
    public static final String HY_PARAM_AD_LIFE_CYCLE = "ad_life_cycle";

    /**
     * 订单id
     */
    public static final String HY_PARAM_ORDER_ID = "order_id";

    /**
     * Maps AppsFlyer-style parameter names to Firebase names. The role level, VIP level, error
     * message, ad life cycle and order id params have no entry; trackEvent sends them to Firebase
     * under their own names.
     */
    public final static Map<String, String> mFirebaseEventParamsNameMap = new HashMap<>();

    static {
        mFirebaseEventParamsNameMap.put(HY_PARAM_CURRENCY, FirebaseAnalytics.Param.CURRENCY);
        // Price is the only parameter trackEvent sends as a double, and it goes to Firebase as
        // VALUE.
        mFirebaseEventParamsNameMap.put(HY_PARAM_PRICE, FirebaseAnalytics.Param.VALUE);
        mFirebaseEventParamsNameMap.put(HY_PARAM_PURCHASE_ITEMS, FirebaseAnalytics.Param.ITEM_NAME);
        mFirebaseEventParamsNameMap.put(HY_PARAM_PURCHASE_CONTENT_TYPE, FirebaseAnalytics.Param.CONTENT_TYPE);
        mFirebaseEventParamsNameMap.put(HY_PARAM_PURCHASE_CONTENT_ID, FirebaseAnalytics.Param.ITEM_ID);
    }


    /**
     * The private constructor blocks instances; this class only holds constants and the static
     * map.
     */
    private EventTrackParamName() {
    }


}
