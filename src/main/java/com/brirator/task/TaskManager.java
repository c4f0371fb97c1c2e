/*
 * Handles the LY server calls for init, product listing, third-party login, order creation and
 * order verification. Each call is triggered by an event and answered by another event or a
 * callback. A successful init result leads to a SKU list request, and the listed items are cached
 * by product_code for getSku. A successful login stores the LY uid and token that order creation
 * sends. Verification posts the pay result and, for a cached product, a purchase tracking event.
 */
package com.brirator.task;

import com.brirator.core.entity.BasicInfo;
import com.brirator.core.entity.zhifu.SdkPaymentInfo;
import com.brirator.core.event.AdsEventsEvent;
import com.brirator.core.event.SdkEventManager;
import com.brirator.http.LyHttp;
import com.brirator.task.init.bean.ReqInitEvent;
import com.brirator.task.init.bean.ReqInitResultEvent;
import com.brirator.task.login.bean.AccountStatusCode;
import com.brirator.task.login.bean.SdkAccountResultEvent;
import com.brirator.task.login.bean.ThirdLoginEvent;
import com.brirator.task.skulist.bean.SkuListEvent;
import com.brirator.task.skulist.bean.SkuListResultEvent;
import com.brirator.task.zhifu.bean.SdkPayResultEvent;
import com.brirator.task.zhifu.createorder.bean.CreateOrderEvent;
import com.brirator.task.zhifu.orderverfy.bean.OrderVerifyEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * LY服务端任务：初始化、商品列表、第三方登录、创建订单、订单校验
 */
public class TaskManager {
    private static final TaskManager INSTANCE = new TaskManager();

    /** product_code -> 商品(product_code, sku, price, currency) */
    private final Map<String, JSONObject> skus = new HashMap<>();
    /** 当前LY会话 */
    private String uid;
    /**
     * Null until a successful third-party login, then replaced by the next one. A failed login
     * keeps the previous values.
     */
    private String token;

    public static TaskManager getInstance() {
        return INSTANCE;
    }

    /**
     * Returns null for a product code missing from the loaded lists, including before the first
     * list arrives.
     */
    public JSONObject getSku(String productCode) {
        return skus.get(productCode);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void requestInit(ReqInitEvent event) {
        BasicInfo info = BasicInfo.getInstance();
        LyHttp.post("init", LyHttp.json("game_id", info.getGameId(), "channel_id", info.getChannelId(),
                "device_id", info.getDeviceId()), new LyHttp.Callback() {
            @Override
            public void onResult(boolean success, JSONObject data, String msg) {
                // heart_interval is read only on success; a failure carries 0, and so does a
                // missing field.
                SdkEventManager.postEvent(new ReqInitResultEvent(success, msg, success ? data.optInt("heart_interval") : 0));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initResult(ReqInitResultEvent event) {
        // The SKU list is requested only after a successful init, and once for each such result.
        if (event.isSuccess()) {
            SdkEventManager.postEvent(new SkuListEvent());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void requestSkuList(SkuListEvent event) {
        LyHttp.post("sku/list", LyHttp.json("game_id", BasicInfo.getInstance().getGameId()), new LyHttp.Callback() {
            @Override
            public void onResult(boolean success, JSONObject data, String msg) {
                SdkEventManager.postEvent(new SkuListResultEvent(success, success ? data.optJSONArray("skus") : null));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void skuListResult(SkuListResultEvent event) {
        JSONArray list = event.getSkus();
        // A failed result or one without an array leaves the cache as it was.
        if (event.isSuccess() && list != null) {
            for (int i = 0; i < list.length(); i++) {
                JSONObject sku = list.optJSONObject(i);
                skus.put(sku.optString("product_code"), sku);
            }
        }
    }

    /**
     * No thread mode is set, so this runs on the thread that posted the login event. The request
     * still runs in the background, and its callback runs on the main queue.
     */
    @Subscribe
    public void thirdLoginRequest(final ThirdLoginEvent event) {
        LyHttp.post("login/third", LyHttp.json("platform", event.getPlatform(), "third_uid", event.getThirdUid(),
                "third_token", event.getThirdToken()), new LyHttp.Callback() {
            @Override
            public void onResult(boolean success, JSONObject data, String msg) {
                // The request's switch flag is copied into both outcomes. A failure carries a null
                // uid and token and firstJoin set to false.
                if (success) {
                    uid = data.optString("uid");
                    token = data.optString("token");
                    SdkEventManager.postEvent(new SdkAccountResultEvent(AccountStatusCode.SUCCESS, event.getPlatform(),
                            uid, token, data.optBoolean("first_join"), event.isSwitchLogin()));
                } else {
                    SdkEventManager.postEvent(new SdkAccountResultEvent(AccountStatusCode.FAIL, event.getPlatform(),
                            null, null, false, event.isSwitchLogin()));
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCreateOrderRequest(final CreateOrderEvent event) {
        SdkPaymentInfo info = event.getPaymentInfo();
        // Sends the uid and token from the last successful login; before any login they are null
        // and their keys are left out of the body.
        LyHttp.post("order/create", LyHttp.json("uid", uid, "token", token, "game_order_id", info.getGameOrderId(),
                "product_code", info.getProductCode(), "amount", info.getAmount(), "game_ext", info.getGameExt()),
                new LyHttp.Callback() {
                    @Override
                    public void onResult(boolean success, JSONObject data, String msg) {
                        // The caller's callback receives the server order_id on success or null
                        // otherwise, together with msg, on the main thread.
                        event.getCallback().onResult(success, success ? data.optString("order_id") : null, msg);
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVerifyEvent(OrderVerifyEvent event) {
        final SdkPaymentInfo info = event.getPaymentInfo();
        LyHttp.post("order/verify", LyHttp.json("order_id", event.getOrderId(), "purchase_token", event.getPurchaseToken()),
                new LyHttp.Callback() {
                    @Override
                    public void onResult(boolean success, JSONObject data, String msg) {
                        // Code 0 means verified and 1 means not; the server msg becomes the
                        // description.
                        SdkEventManager.postEvent(new SdkPayResultEvent(success, info.getGameExt(), success ? 0 : 1, msg));
                        // The purchase event needs the cached SKU for price and currency, so a
                        // product missing from the list skips tracking. The pay result is posted
                        // either way.
                        JSONObject sku = getSku(info.getProductCode());
                        if (success && sku != null) {
                            // 校验成功的购买打点
                            Map<String, String> params = new HashMap<>();
                            // Price and currency are copied as strings from the cached item.
                            params.put("af_revenue", sku.optString("price"));
                            params.put("af_currency", sku.optString("currency"));
                            SdkEventManager.postEvent(new AdsEventsEvent.Builder().eventName("af_purchase")
                                    .extendParams(params).build());
                        }
                    }
                });
    }
}
