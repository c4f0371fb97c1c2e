/*
 * Carries the activity and the payment details for one payment request; both are fixed at
 * construction and exposed only through getters.
 */
package com.brirator.task.zhifu.bean;

import android.app.Activity;

import com.brirator.core.entity.zhifu.SdkPaymentInfo;

public class SdkPayEvent {
    private final Activity activity;
    private final SdkPaymentInfo paymentInfo;

    public SdkPayEvent(Activity activity, SdkPaymentInfo paymentInfo) {
        this.activity = activity;
        this.paymentInfo = paymentInfo;
    }

    public Activity getActivity() {
        return activity;
    }

    public SdkPaymentInfo getPaymentInfo() {
        return paymentInfo;
    }
}
