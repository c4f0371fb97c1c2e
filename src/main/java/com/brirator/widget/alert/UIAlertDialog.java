/*
 * Shows a title-less dialog from the ly_alert_dialog layout with a message and two buttons, all
 * set through the nested Builder. The constructor loads the layout, makes the window background
 * transparent so the layout's own background shows, sets the message and wires each button through
 * bindButton. A click calls the button's listener, if any, with the positive or negative button
 * constant, then dismisses the dialog.
 */
package com.brirator.widget.alert;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.brirator.sdkcore.R;

/**
 * 确认/取消对话框（布局 ly_alert_dialog）。点击按钮先回调监听 (dialog, which)，再关闭对话框。
 */
public class UIAlertDialog extends Dialog {

	private UIAlertDialog(Builder builder) {
		super(builder.context);
		// Must come before setContentView, because Android throws when a window feature is
		// requested after content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ly_alert_dialog);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		((TextView) findViewById(R.id.ly_alert_message)).setText(builder.message);
		bindButton(this, R.id.ly_alert_submit, builder.submitText, builder.submitListener, BUTTON_POSITIVE);
		bindButton(this, R.id.ly_alert_cancel, builder.cancelText, builder.cancelListener, BUTTON_NEGATIVE);
	}

	/**
	 * 设置按钮文字；点击时回调监听（可为空）并关闭对话框
	 */
	static void bindButton(final Dialog dialog, int id, String text, final DialogInterface.OnClickListener listener, final int which) {
		TextView button = dialog.findViewById(id);
		// A null text keeps the label already defined in the layout.
		if (text != null) {
			button.setText(text);
		}
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onClick(dialog, which);
				}
				// Dismissal follows the listener, so the listener runs while the dialog is still
				// showing; with a null listener the click only closes the dialog.
				dialog.dismiss();
			}
		});
	}

	/**
	 * Fields left unset stay null: a null message shows empty text, and a null button text or
	 * listener is handled as in bindButton.
	 */
	public static class Builder {
		private final Context context;
		private CharSequence message;
		private String submitText;
		private DialogInterface.OnClickListener submitListener;
		private String cancelText;
		private DialogInterface.OnClickListener cancelListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setMessage(CharSequence message) {
			this.message = message;
			return this;
		}

		/**
		 * Sets the text and the listener together; a second call replaces both.
		 */
		public Builder setSubmitClickListener(String text, DialogInterface.OnClickListener listener) {
			this.submitText = text;
			this.submitListener = listener;
			return this;
		}

		public Builder setCancelClickListener(String text, DialogInterface.OnClickListener listener) {
			this.cancelText = text;
			this.cancelListener = listener;
			return this;
		}

		public UIAlertDialog build() {
			return new UIAlertDialog(this);
		}
	}
}
