package com.iflytek.cloud;

/**
 * Stand-in for the iFlytek speech SDK (a cloud speech recogniser): the recogniser's init callback,
 * code 0 when ready.
 */
public interface InitListener {
    void onInit(int code);
}
