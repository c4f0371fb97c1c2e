/*
 * Watches a WebView's loading progress and calls WebViewLoadFinish whenever the reported progress
 * is exactly 100.
 */
package com.brirator.widget.webview.setting;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * SDK 网页的 WebChromeClient：加载进度到 100 时回调 WebViewLoadFinish
 */
public class LyWebViewChrome extends WebChromeClient {

	public interface WebViewLoadFinish {
		void finish();
	}

	private final WebViewLoadFinish loadFinish;

	public LyWebViewChrome(Activity activity, WebViewLoadFinish loadFinish) {
		this.loadFinish = loadFinish;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		// Progress values below 100 are ignored, so only a finished load reaches the listener.
		if (newProgress == 100) {
			loadFinish.finish();
		}
	}
}
