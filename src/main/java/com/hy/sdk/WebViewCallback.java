package com.hy.sdk;

public final class WebViewCallback implements HYCallback {
    // Code 1007 carries a URL to open; everything else is forwarded with code -3.
    @Override
    public final void callback(int code, Object data) {
        if (code == 1007) {
            HYSdk.showWebview((String) data);
        } else {
            // Only data is passed on; the incoming code is discarded here.
            HYCallbackHolder.getInstance().callback.callback(-3, data);
        }
    }
}
