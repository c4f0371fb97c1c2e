/*
 * Carries a requested account action as an EventType; the current activity is not set by the
 * constructor and is assigned directly through the public field.
 */
package com.brirator.task.login.bean;

import android.app.Activity;

import com.brirator.core.constant.EventType;

/**
 * 账号请求：登录 / 切换 / 登出 / 注销
 */
public class SdkAccountEvent {
    public Activity currentActivity;
    private final EventType eventType;

    public SdkAccountEvent(EventType eventType) {
        this.eventType = eventType;
    }

    public EventType getEventType() {
        return eventType;
    }
}
