/*
 * Pairs payment details with a callback that receives the created order id, or null on failure,
 * together with the server message. TaskManager calls the callback on the main thread after the
 * order request finishes.
 */
package com.brirator.task.zhifu.createorder.bean;

import com.brirator.core.entity.zhifu.SdkPaymentInfo;

/**
 * 向LY服务端创建订单，结果经 callback 返回(主线程)
 */
public class CreateOrderEvent {
    public interface Callback {
        void onResult(boolean success, String orderId, String msg);
    }

    private final SdkPaymentInfo paymentInfo;
    private final Callback callback;

    public CreateOrderEvent(SdkPaymentInfo paymentInfo, Callback callback) {
        this.paymentInfo = paymentInfo;
        this.callback = callback;
    }

    public SdkPaymentInfo getPaymentInfo() {
        return paymentInfo;
    }

    public Callback getCallback() {
        return callback;
    }
}
