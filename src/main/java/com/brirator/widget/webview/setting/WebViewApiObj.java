/*
 * Holds the WebView and Activity that the page's injected script object works with. Both are set
 * through setters after construction.
 */
package com.brirator.widget.webview.setting;

import android.app.Activity;
import android.webkit.WebView;

/**
 * 以 "lyWebApi" 名称注入网页的对象，持有所在的 WebView 和 Activity
 */
public class WebViewApiObj {
	private WebView webView;
	private Activity activity;

	public void setWebView(WebView webView) {
		this.webView = webView;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}
}
