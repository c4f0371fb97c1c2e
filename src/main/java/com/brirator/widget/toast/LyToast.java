/*
 * Shows a centered toast whose view is a custom TextView. The size, padding and text size are
 * design-pixel values scaled through ScreenUtil. The two wrappers only choose the duration, short
 * or long.
 */
package com.brirator.widget.toast;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.brirator.core.util.ResourceUtil;
import com.brirator.core.util.RunnableHandler;
import com.brirator.core.util.ScreenUtil;

public class LyToast {
	public static void showShortTimeToast(Context context,CharSequence message){
		showToast(context, message, Toast.LENGTH_SHORT);
	}
	public static void showLongTimeToast(Context context,CharSequence message){
		showToast(context, message, Toast.LENGTH_LONG);
	}
	
	/**
	 * The work is posted through RunnableHandler.runOnUiThread, so callers may be on any thread;
	 * the context and text are captured as final for the Runnable.
	 */
	public static void showToast(final Context context,final CharSequence tips, final int time){
		RunnableHandler.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast toast = new Toast(context);
				TextView textTip = new TextView(context);
				textTip.setBackgroundDrawable(ResourceUtil.findDrawableByName("lyxml_toast_bg"));
				// The minimum size of 360 by 120 design pixels is converted with the horizontal
				// scale, so both sides follow screen width.
				textTip.setMinimumWidth(ScreenUtil.getInstance(context).getHorizontalPX(360));
				textTip.setMinimumHeight(ScreenUtil.getInstance(context).getHorizontalPX(120));
				textTip.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtil.countTextSize(context, 48));
				textTip.setTextColor(Color.WHITE);
				textTip.setGravity(Gravity.CENTER);
				int padding = ScreenUtil.getInstance(context).getHorizontalPX(30);
				// The 30-pixel padding is added to whatever padding the background drawable
				// already set, not put in its place.
				textTip.setPadding(textTip.getPaddingLeft()+padding, textTip.getPaddingTop()+padding, 
						textTip.getPaddingRight()+padding, textTip.getPaddingBottom()+padding);
				toast.setView(textTip);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.setDuration(time);
				// A String is parsed as HTML so its tags render; any other CharSequence, such as a
				// Spanned, is set as it is and keeps its spans.
				if(tips instanceof String){
					textTip.setText(Html.fromHtml((String) tips));
				}else {
					textTip.setText(tips);
				}
				toast.show();
			}
		});
	}
	
	

	
}
