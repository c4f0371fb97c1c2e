/*
 * Carries one payment outcome: the success flag, the game's extension string passed back
 * unchanged, a code and a description. After order verification, the code is 0 on success and 1 on
 * failure, and the description is the server message.
 */
package com.brirator.task.zhifu.bean;

/**
 * 支付结果
 */
public class SdkPayResultEvent {
    private final boolean success;
    private final String gameExt;
    private final int code;
    private final String desc;

    public SdkPayResultEvent(boolean success, String gameExt, int code, String desc) {
        this.success = success;
        this.gameExt = gameExt;
        this.code = code;
        this.desc = desc;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getGameExt() {
        return gameExt;
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
