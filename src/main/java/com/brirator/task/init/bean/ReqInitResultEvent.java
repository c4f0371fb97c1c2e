/*
 * Carries the init outcome, the server message and the heartbeat interval in seconds.
 */
package com.brirator.task.init.bean;

/**
 * 初始化结果；heartInterval 为心跳间隔(秒)
 */
public class ReqInitResultEvent {
    private final boolean success;
    private final String msg;
    /**
     * 0 when init failed or the reply had no heart_interval; HeartManager uses it only when
     * success is true.
     */
    private final int heartInterval;

    public ReqInitResultEvent(boolean success, String msg, int heartInterval) {
        this.success = success;
        this.msg = msg;
        this.heartInterval = heartInterval;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public int getHeartInterval() {
        return heartInterval;
    }
}
