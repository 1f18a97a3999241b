/*
 * Redraws a NumberProgressDialog's captions from the bar's current progress and max whenever any
 * message arrives.
 */
package com.melrelor.elevatorguard.mobile.ui.view;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;

/**
 * 刷新进度显示的Handler
 * 
 */
class ProgressUpdateHandler extends Handler {

	final NumberProgressDialog dialog;

	ProgressUpdateHandler(NumberProgressDialog dialog) {
		this.dialog = dialog;
	}

	public void handleMessage(Message message) {
		super.handleMessage(message);
		int progress = dialog.progressBar.getProgress();
		int max = dialog.progressBar.getMax();
		// Divides by 1048576, so a progress of 5242880 becomes 5.0.
		double dProgress = progress / (1024D * 1024D);
		double dMax = max / (1024D * 1024D);

		// 刷新MB级别的进度
		if (dialog.numberPattern != null) {
			String format = dialog.numberPattern;
			// numberPattern must take two floating-point arguments, progress then max.
			dialog.numberView.setText(String.format(format, dProgress, dMax));
		} else {
			dialog.numberView.setText("");
		}

		// 刷新百分比级别的进度
		if (dialog.percentFormat != null) {
			// A fraction, not a percent: 50 of 200 gives 0.25 before percentFormat renders it.
			double percent = (double) progress / (double) max;
			SpannableString tmp = new SpannableString(dialog.percentFormat
					.format(percent));
			// Bolds the whole formatted string.
			tmp.setSpan(new StyleSpan(Typeface.BOLD), 0, tmp.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			dialog.percentView.setText(tmp);
		}else{
			dialog.percentView.setText("");
		}
	}
}
