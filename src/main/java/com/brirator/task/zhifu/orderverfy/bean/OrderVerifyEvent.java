/*
 * Carries the LY order id and the store purchase token to verify, together with the original
 * payment details. Their product code selects the cached SKU for purchase tracking, and their game
 * ext string is returned in the pay result.
 */
package com.brirator.task.zhifu.orderverfy.bean;

import com.brirator.core.entity.zhifu.SdkPaymentInfo;

/**
 * 商店支付完成后，向LY服务端校验订单
 */
public class OrderVerifyEvent {
    private final String orderId;
    private final String purchaseToken;
    private final SdkPaymentInfo paymentInfo;

    public OrderVerifyEvent(String orderId, String purchaseToken, SdkPaymentInfo paymentInfo) {
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
        this.paymentInfo = paymentInfo;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public SdkPaymentInfo getPaymentInfo() {
        return paymentInfo;
    }
}
