/*
 * Builds a tip dialog from a Builder: the private constructor reads every Builder field once,
 * fills the title and message views and wires the submit and close buttons through
 * UIAlertDialog.bindButton. The Builder must be fully set before build(), because later changes to
 * it never reach a dialog that already exists.
 */
package com.brirator.widget.alert;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import com.brirator.sdkcore.R;

/**
 * 带标题和关闭按钮的提示框（布局 ly_tip）。点击按钮先回调监听 (dialog, which)，再关闭提示框。
 */
public class UITip extends Dialog {

	private UITip(Builder builder) {
		super(builder.context);
		// requestWindowFeature has to come before setContentView; Android throws if a window
		// feature is requested after content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ly_tip);
		// A transparent window background removes the default dialog frame, so only what the
		// layout itself draws is shown.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		((TextView) findViewById(R.id.ly_tip_title)).setText(builder.title);
		((TextView) findViewById(R.id.ly_tip_message)).setText(builder.message);
		// The submit button is reported as BUTTON_POSITIVE and the close button as
		// BUTTON_NEGATIVE, so one listener can tell them apart by its which argument.
		UIAlertDialog.bindButton(this, R.id.ly_tip_submit, builder.submitText, builder.submitListener, BUTTON_POSITIVE);
		// The close button is given no text.
		UIAlertDialog.bindButton(this, R.id.ly_tip_close, null, builder.closeListener, BUTTON_NEGATIVE);
	}

	/**
	 * Every field is optional. A title or message left unset reaches TextView.setText as null,
	 * which shows empty text.
	 */
	public static class Builder {
		private final Context context;
		private String title;
		private CharSequence message;
		private String submitText;
		private DialogInterface.OnClickListener submitListener;
		private DialogInterface.OnClickListener closeListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setMessage(CharSequence message) {
			this.message = message;
			return this;
		}

		public Builder setSubmitClickListener(String text, DialogInterface.OnClickListener listener) {
			this.submitText = text;
			this.submitListener = listener;
			return this;
		}

		public Builder setCloseClickListener(DialogInterface.OnClickListener listener) {
			this.closeListener = listener;
			return this;
		}

		public UITip build() {
			return new UITip(this);
		}
	}
}
