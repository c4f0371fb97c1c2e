/*
 * Reports whether a share completed successfully.
 */
package com.brirator.share.bean;

public class ShareResultEvent {
    private final boolean success;

    public ShareResultEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
