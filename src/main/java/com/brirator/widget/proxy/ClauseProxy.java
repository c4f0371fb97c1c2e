/*
 * Shows a full-window web overlay for one URL and removes it when the back control is used.
 * showClauseProxy adds the layout to the decor view and hands it to viewLoadUrl. viewLoadUrl wires
 * the back control, sets up the WebView through webViewInit, registers the start URL with the
 * client and loads it. Back walks the WebView history first; only when no history is left does it
 * destroy the WebView, delete two WebView databases and call the listener that detaches the
 * overlay. Each instance owns its own view, WebView, bridge object and client.
 */
package com.brirator.widget.proxy;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.brirator.core.log.LyLog;
import com.brirator.core.util.ContextUtil;
import com.brirator.core.util.NetworkUtils;
import com.brirator.sdkcore.R;
import com.brirator.widget.webview.setting.LyWebViewChrome;
import com.brirator.widget.webview.setting.LyWebViewClient;
import com.brirator.widget.webview.setting.WebViewApiObj;

public class ClauseProxy {
	public void showClauseProxy(final Activity activity,String url){
		view = LayoutInflater.from(activity).inflate(R.layout.lyclause_proxy, null,false);
		ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
		root.addView(view);
		viewLoadUrl(activity, view, url,new ClauseProxyListener() {
			@Override
			public void backClick() {
				if(view!=null){
					ViewGroup parent =  (ViewGroup) view.getParent();
					parent.removeView(view); 
					view = null;
				}
			}
		});
	}
	private View view;
	/**
	 * The back listener is set before webView is assigned; this works because the listener reads
	 * the field only when it is clicked.
	 */
	public void viewLoadUrl(final Activity context,View view,String loadurl,ClauseProxyListener backClick){
		View back = view.findViewById(R.id.clauseproxy_back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// While the page has history, back only steps back one page and leaves the overlay
				// in place.
				if(webView.canGoBack()){
					webView.goBack();
					return;
				}
				if(webView!=null){
					try {
						webView.destroy();
						// Context.deleteDatabase returns false, rather than throwing, when the
						// named database does not exist.
						context.deleteDatabase("webview.db");
						context.deleteDatabase("webviewCache.db");
					} catch (Throwable e) {
						e.printStackTrace();
					}
					webView = null;
				}
				if(backClick!=null)backClick.backClick();
				obj = null;
			}
		});
		// Any failure in finding, setting up or loading the WebView is printed and swallowed; the
		// overlay stays up with its back control still wired.
		try {
			webView = view.findViewById(R.id.clauseproxy_wv);
			webViewInit(context);
			if(webClient!=null)webClient.addFirstPage(loadurl);
			webView.loadUrl(loadurl);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	public interface ClauseProxyListener{
		public void backClick();
	}
	private WebView webView;

	/**
	 * Creates the bridge object bound to this WebView and activity; it is exposed to page scripts
	 * under the name "lyWebApi".
	 */
	private void webViewInit(final Activity activity) {
		obj = new WebViewApiObj();
		obj.setWebView(webView);
		obj.setActivity(activity);
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		WebView.setWebContentsDebuggingEnabled(false);
		WebSettings setting = webView.getSettings();
		// Network state is read from ContextUtil's current activity, not from the activity
		// parameter.
		if (NetworkUtils.isNetworkAvaiable(ContextUtil
				.getCurrentActivity()) ) {
			setting.setCacheMode(WebSettings.LOAD_DEFAULT);
		} else {// other wise, use cache if it is available.
			setting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}
		setting.setJavaScriptEnabled(true);
		setting.setSupportMultipleWindows(true);
		setting.setJavaScriptCanOpenWindowsAutomatically(true);
		setting.setDomStorageEnabled(true);
		// 设置ua
		String userAgent = setting.getUserAgentString();
		// The suffix is appended to the WebView's default user agent, so the default string is
		// kept.
		setting.setUserAgentString(userAgent + " MLyBrowser/2.0");
		setting.setUseWideViewPort(false);
		setting.setLoadWithOverviewMode(false);
		
		
		setting.setBuiltInZoomControls(false);
		setting.setSupportZoom(false);
		setting.setTextZoom(100);
		webView.addJavascriptInterface(obj, "lyWebApi");
		// Pages loaded from file URLs may not read other files or other origins.
		setting.setAllowFileAccessFromFileURLs(false);
		setting.setAllowUniversalAccessFromFileURLs(false);
		// When the page finishes loading, the client logs a message; the network-error callbacks
		// return fixed values, an empty page and 1.
		webClient = new LyWebViewClient(activity,
				new LyWebViewClient.OnPageFinishedListener() {
					@Override
					public void onPageFinished() {
						LyLog.e("webView加载完毕");
					}
				}, new LyWebViewClient.NetWorkUnavailableListener() { 
				
					@Override
					public String getErrorPage() {
						
						return "";
					}
				
					@Override
					public int handleNetWorkError() {
						
						return 1;
					}
				
					@Override
					public void onNetWorkDialogClose() {				
					}
				
				}  
				);
		webView.setWebViewClient(webClient);
		webView.setWebChromeClient(new LyWebViewChrome(activity, new LyWebViewChrome.WebViewLoadFinish() {
			@Override
			public void finish() {
			}
		}));
	}
	private WebViewApiObj obj;
	LyWebViewClient webClient;
}
