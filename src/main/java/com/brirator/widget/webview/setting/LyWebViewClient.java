/*
 * Handles the page events of a WebView for the SDK. Every finished page notifies
 * OnPageFinishedListener, and registered start pages also clear the back history. Load errors on
 * the main frame are logged, sent to NetWorkUnavailableListener, and then replaced by its error
 * page when it supplies one.
 */
package com.brirator.widget.webview.setting;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brirator.core.log.LyLog;

import java.util.HashSet;
import java.util.Set;

/**
 * SDK 网页的 WebViewClient：页面加载完回调监听；主页面加载出错交给 NetWorkUnavailableListener，
 * 并在它给出错误页时加载错误页。
 */
public class LyWebViewClient extends WebViewClient {

	public interface OnPageFinishedListener {
		void onPageFinished();
	}

	public interface NetWorkUnavailableListener {
		/** 加载出错时显示的页面地址，"" 表示不显示 */
		String getErrorPage();

		/** 页面加载出错时调用 */
		int handleNetWorkError();

		/** 使用方自己的网络提示关闭时由使用方调用 */
		void onNetWorkDialogClose();
	}

	private final OnPageFinishedListener finishedListener;
	private final NetWorkUnavailableListener netWorkListener;
	/**
	 * URLs are matched by exact string equality in onPageFinished, so a URL that differs only by a
	 * trailing slash or a query string will not match.
	 */
	private final Set<String> firstPages = new HashSet<>();

	public LyWebViewClient(Activity activity, OnPageFinishedListener finishedListener, NetWorkUnavailableListener netWorkListener) {
		this.finishedListener = finishedListener;
		this.netWorkListener = netWorkListener;
	}

	/**
	 * 登记起始页：起始页加载完成后清空历史，返回键不会回到它之前的页面
	 */
	public void addFirstPage(String url) {
		firstPages.add(url);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		if (firstPages.contains(url)) {
			// The history is cleared after the start page has loaded, so that page becomes the
			// oldest entry in the back stack.
			view.clearHistory();
		}
		finishedListener.onPageFinished();
	}

	@Override
	public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
		super.onReceivedError(view, request, error);
		// Errors for sub-resources such as images or scripts stop here, so a single broken asset
		// does not replace the whole page.
		if (!request.isForMainFrame()) {
			return;
		}
		LyLog.e("webView load error " + error.getErrorCode() + " " + request.getUrl());
		// The handler is called before getErrorPage, so it can set up its own state before the
		// error page is requested.
		netWorkListener.handleNetWorkError();
		String errorPage = netWorkListener.getErrorPage();
		// A null or empty error page leaves the failed page where it is.
		if (!TextUtils.isEmpty(errorPage)) {
			view.loadUrl(errorPage);
		}
	}
}
