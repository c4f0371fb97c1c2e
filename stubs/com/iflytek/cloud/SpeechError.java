package com.iflytek.cloud;

/**
 * Stand-in for the iFlytek speech SDK (a cloud speech recogniser): an error with its code.
 */
public class SpeechError {
    private final int errorCode;

    public SpeechError(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
