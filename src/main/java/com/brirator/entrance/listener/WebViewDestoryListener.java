/*
 * Single no-argument callback, onDestory, used to signal that a web view has been torn down.
 */
package com.brirator.entrance.listener;

public interface WebViewDestoryListener {
    void onDestory();
}
