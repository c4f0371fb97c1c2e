/*
 * Carries one heartbeat outcome: whether the request succeeded and whether the server still
 * reports the session online.
 */
package com.brirator.task.heart.bean;

/**
 * 心跳结果；online 为 false 表示服务端已结束会话
 */
public class HeartResultEvent {
    private final boolean success;
    /**
     * Built as false for every failed request, so it is meaningful only when success is true.
     */
    private final boolean online;

    public HeartResultEvent(boolean success, boolean online) {
        this.success = success;
        this.online = online;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isOnline() {
        return online;
    }
}
