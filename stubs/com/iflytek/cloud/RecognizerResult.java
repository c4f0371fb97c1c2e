package com.iflytek.cloud;

/**
 * Stand-in for the iFlytek speech SDK (a cloud speech recogniser): one recognised text.
 */
public class RecognizerResult {
    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
