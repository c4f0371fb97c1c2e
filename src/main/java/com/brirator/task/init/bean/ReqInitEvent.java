/*
 * An empty event that starts the LY init request; the Builder only creates one.
 */
package com.brirator.task.init.bean;

/**
 * 渠道后台初始化请求
 */
public class ReqInitEvent {

    public static class Builder {
        public ReqInitEvent build() {
            return new ReqInitEvent();
        }
    }
}
