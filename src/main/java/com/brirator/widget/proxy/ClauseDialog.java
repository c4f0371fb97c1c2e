/*
 * Shows a consent overlay on top of an activity and reports the user's choice to a listener. If
 * the stored "userAllowProxys" preference is already true, the listener gets true at once and
 * nothing is shown. Otherwise a layout is added to the window's decor view, and its message is
 * built from HTML whose links are turned into spans that open each page in a ClauseProxy web
 * overlay. Either button stores the choice and calls result, which removes the overlay and clears
 * the static view, listener and activity. Because all of this state is static, only one dialog is
 * tracked at a time.
 */
package com.brirator.widget.proxy;

import android.app.Activity;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirator.core.util.ResourceUtil;
import com.brirator.core.util.SharedPreferencesUtils;
import com.brirator.sdkcore.R;
import com.brirator.widget.PixelationTextView;

public class ClauseDialog {
	private static ClauseListener listener;
	public static void showClauseDialog(Activity activity ,ClauseListener listener){
		// Only a stored true skips the dialog; a stored false, written by the cancel button, falls
		// through, so the dialog is shown again on the next call.
		if(SharedPreferencesUtils.getBoolean("userAllowProxys",false)){
			listener.allowProxy(true);
			return;
		} 
		// The activity and listener are kept in static fields because the button handlers, the
		// link spans and result read them later.
		ClauseDialog.activity = activity;
		ClauseDialog.listener = listener;
		ViewGroup root = (ViewGroup) activity.getWindow().getDecorView(); 
		ClauseDialog.show(root,activity);
	}
	private static View view;
	private static Activity activity;
	private static final int color = Color.rgb(0, 55, 129);
	private static void show(ViewGroup rooView ,Activity activity){
		// The view is inflated without attaching it to a parent and is then added to the decor
		// view, so it covers the whole window.
		view = LayoutInflater.from(activity).inflate(R.layout.lydialog_clause, null,false);
		PixelationTextView message = view.findViewById(R.id.clause_message);
		PixelationTextView cancle = view.findViewById(R.id.clause_cancle);
		PixelationTextView submit = view.findViewById(R.id.clause_submit);
		rooView.addView(view);
		message.setText(getClickableHtml());
		// Without LinkMovementMethod, the ClickableSpan set in setLinkClickable would never
		// receive onClick.
		message.setMovementMethod(LinkMovementMethod.getInstance());
		cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Storing false here does not block future prompts, because only true is checked
				// in showClauseDialog.
				SharedPreferencesUtils.setBoolean("userAllowProxys",false);
				result(false);
			}
		});
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferencesUtils.setBoolean("userAllowProxys",true);
				result(true);
			}
		});
		// consume clicks so they do not reach the views underneath
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
	}
	/**
	 * The four link targets are looked up by resource name, and the resulting HTML is then
	 * rewritten so that each URLSpan becomes a span handled in the app.
	 */
	private static CharSequence getClickableHtml() {  
		Spanned spannedHtml = Html.fromHtml("为了保障您的个人权益，在使用本游戏前，请您仔细阅读并同意我们的"
				+ "<a href=\""+ResourceUtil.findStringByName("ly_user_agreement")+"\" "
				+ "style=\"color:#003781;text-decoration:none\">" + "《平台用户协议条款》</a>、"
				+ "<a href=\""+ResourceUtil.findStringByName("ly_private_protocol")+"\" "
				+ "style=\"color:#003781;text-decoration:none\">" + "《隐私政策》</a>、"	
				+ "<a href=\""+ResourceUtil.findStringByName("ly_private_children")+"\" "
				+ "style=\"color:#003781;text-decoration:none\">" + "《儿童隐私保护指引》</a>、"
				+ "<a href=\""+ResourceUtil.findStringByName("ly_third_protocol")+"\" "
				+ "style=\"color:#003781;text-decoration:none\">" + "《第三方SDK类服务商目录》</a>。"
				+ "<br/><br/>当您点击" + "<font color=\"#003781\">" + "“同意并继续”"+ "</font>" +"并开始使用本产品服务时，"
				+ "即表示您已理解并同意该条款内容。");
		SpannableStringBuilder clickableHtmlBuilder = new SpannableStringBuilder(spannedHtml);                                                                                                                      
		URLSpan[] urls = clickableHtmlBuilder.getSpans(0, spannedHtml.length(),URLSpan.class);   
		// Each replacement keeps the same start, end and flags as the span it replaces, so the
		// order of the loop does not shift any range.
		for(int i=urls.length-1; i>=0; i--) { 
			setLinkClickable(clickableHtmlBuilder, urls[i]);  
		} 
		return clickableHtmlBuilder; 

	}            

	/**
	 * Swaps a URLSpan for a ClickableSpan over the same range, so a tap opens the URL in a
	 * ClauseProxy overlay instead of using URLSpan's default handling.
	 */
	private static void setLinkClickable(final SpannableStringBuilder clickableHtmlBuilder,final URLSpan urlSpan) {   
		int start = clickableHtmlBuilder.getSpanStart(urlSpan);  
		int end = clickableHtmlBuilder.getSpanEnd(urlSpan);                                                                                                                                                                                                                                                                                    
		int flags = clickableHtmlBuilder.getSpanFlags(urlSpan);  
		ClickableSpan clickableSpan = new ClickableSpan(){  
			private String text;
			@Override  
			public void onClick(View widget) {   
				text = clickableHtmlBuilder.toString().substring(start, end);
				String url = urlSpan.getURL();
				// A new ClauseProxy is made on every tap, using the static activity saved in
				// showClauseDialog.
				new ClauseProxy().showClauseProxy(activity,url);
			} 
			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				// The color is rgb(0, 55, 129), the same as #003781 in the HTML: 0x00=0, 0x37=55,
				// 0x81=129.
				ds.setColor(color);
				ds.setUnderlineText(false);/** 去掉下划线*/
				ds.clearShadowLayer();/**把阴影等层次去掉 即背景*/
			}
		};   

		clickableHtmlBuilder.removeSpan(urlSpan);    
		clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags);  
	}
	public static interface ClauseListener{
		public void allowProxy(boolean choose);
	}
	/**
	 * After the first call, both view and listener are null, so a repeated click neither removes a
	 * view twice nor reports a second choice.
	 */
	private static void result(boolean choose){
		if(view!=null){
			ViewGroup parent =  (ViewGroup) view.getParent();
			parent.removeView(view); 
			view = null;
		}
		if(listener != null){
			listener.allowProxy(choose);
			listener = null;
		}
		activity = null;
	}
}
