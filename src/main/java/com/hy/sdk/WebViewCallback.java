package com.hy.sdk;

import h.B;

public final class WebViewCallback implements B {
    // Code 1007 carries a URL to open; everything else is forwarded with code -3.
    @Override // h.B
    public final void callback(int i, Object obj) {
        if (i == 1007) {
            HYSdk.showWebview((String) obj);
        } else {
            // Only obj is passed on; the incoming code i is discarded here.
            a.b_2.a().a.callback(-3, obj);
        }
    }
}
