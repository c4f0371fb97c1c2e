/*
 * Lists login outcomes, each with a numeric code and a default English message. The codes 0, 1 and
 * 2 follow the declaration order.
 */
package com.brirator.task.login.bean;

public enum AccountStatusCode {
    SUCCESS(0, "success"),
    FAIL(1, "login failed"),
    CANCEL(2, "login cancelled");

    private final int code;
    private final String msg;

    AccountStatusCode(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
