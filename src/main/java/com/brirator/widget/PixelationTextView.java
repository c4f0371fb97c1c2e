/*
 * A TextView subclass with no behavior of its own. Its three constructors only forward to
 * TextView, so it can be created in code or inflated from a layout, with or without a default
 * style.
 */
package com.brirator.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * SDK 布局里使用的 TextView
 */
public class PixelationTextView extends TextView {

	public PixelationTextView(Context context) {
		super(context);
	}

	public PixelationTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PixelationTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
