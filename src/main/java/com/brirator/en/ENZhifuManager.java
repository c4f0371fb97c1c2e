/*
 * orderId and paymentInfo hold the one purchase in progress between the HY pay call and its
 * callback. A second payment started before the first returns overwrites them, and the callback
 * then uses the newer order. The HY result reaches hyPayResult through the callback that
 * ENInitManager installs at init.
 */
package com.brirator.en;

import android.app.Activity;

import com.brirator.core.entity.zhifu.SdkPaymentInfo;
import com.brirator.core.event.SdkEventManager;
import com.brirator.task.TaskManager;
import com.brirator.task.zhifu.bean.SdkPayEvent;
import com.brirator.task.zhifu.bean.SdkPayResultEvent;
import com.brirator.task.zhifu.createorder.bean.CreateOrderEvent;
import com.brirator.task.zhifu.orderverfy.bean.OrderVerifyEvent;
import com.hy.sdk.HYSdk;
import com.hy.sdk.bean.HYPayInfo;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * EN渠道支付：LY 下单 -> HY 商店支付 -> LY 校验订单。
 * 失败码：CODE_ORDER_FAIL(-1) 下单失败或商品不在商品表，CODE_NOT_PAID(-2) 商店未支付(取消)。
 */
public class ENZhifuManager {
    public static final int CODE_ORDER_FAIL = -1;
    public static final int CODE_NOT_PAID = -2;

    private static final ENZhifuManager INSTANCE = new ENZhifuManager();

    /** 正在支付的订单 */
    private String orderId;
    private SdkPaymentInfo paymentInfo;

    public static ENZhifuManager getInstance() {
        return INSTANCE;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void createOrder(SdkPayEvent event) {
        final Activity activity = event.getActivity();
        final SdkPaymentInfo info = event.getPaymentInfo();
        SdkEventManager.postEvent(new CreateOrderEvent(info, new CreateOrderEvent.Callback() {
            @Override
            public void onResult(boolean success, String id, String msg) {
                // The SKU lookup is skipped when ordering failed. Either way a null SKU ends the
                // payment with CODE_ORDER_FAIL: the server message is used for a failed order, and
                // "no sku for <code>" when the product is missing from the table.
                JSONObject sku = success ? TaskManager.getInstance().getSku(info.getProductCode()) : null;
                if (sku == null) {
                    SdkEventManager.postEvent(new SdkPayResultEvent(false, info.getGameExt(), CODE_ORDER_FAIL,
                            success ? "no sku for " + info.getProductCode() : msg));
                    return;
                }
                HYPayInfo hyPayInfo = new HYPayInfo();
                hyPayInfo.setCpOrderId(id);
                hyPayInfo.setProductId(info.getProductCode());
                hyPayInfo.setProductName(info.getProductName());
                hyPayInfo.setAmount(info.getAmount());
                hyPayInfo.setCustom(info.getGameExt());
                // The store product id, price and currency come from the SKU table. optString
                // gives "" for any key that is missing.
                hyPayInfo.setGoogleProductId(sku.optString("sku"));
                hyPayInfo.setOriginalPrice(sku.optString("price"));
                hyPayInfo.setOriginalCurrency(sku.optString("currency"));
                // Saved just before the pay call so the HY callback can match its token to this
                // order and its game data.
                orderId = id;
                paymentInfo = info;
                HYSdk.getInstance().pay(activity, hyPayInfo);
            }
        }));
    }

    /**
     * HY 支付回调：有购买凭证去 LY 校验，否则支付失败
     */
    public void hyPayResult(String purchaseToken) {
        // A null token means HY did not finish the purchase. Both branches rely on createOrder
        // having stored paymentInfo first.
        if (purchaseToken != null) {
            SdkEventManager.postEvent(new OrderVerifyEvent(orderId, purchaseToken, paymentInfo));
        } else {
            SdkEventManager.postEvent(new SdkPayResultEvent(false, paymentInfo.getGameExt(), CODE_NOT_PAID, "pay cancelled"));
        }
    }
}
