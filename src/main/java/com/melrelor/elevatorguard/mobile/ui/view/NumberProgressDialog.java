/*
 * Progress dialog that shows a bar plus number and percent captions. Values set before the views
 * exist are parked in pending fields and replayed from onCreate and onStart; every accepted change
 * posts a message to ProgressUpdateHandler, which redraws both captions from the bar's own
 * progress and max.
 */
package com.melrelor.elevatorguard.mobile.ui.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melrelor.elevatorguard.mobile.R;

import java.text.NumberFormat;

public class NumberProgressDialog extends AlertDialog {
	/**
	 * Format and NumberFormat read by ProgressUpdateHandler; when null the matching caption is
	 * blanked.
	 */
	String numberPattern;
	NumberFormat percentFormat;
	ProgressBar progressBar;
	TextView numberView;
	TextView percentView;

	private int pendingMax;
	private int pendingProgress;

	private boolean showing;

	private CharSequence pendingMessage;

	private TextView messageView;

	private Handler updateHandler;

	protected NumberProgressDialog(Context context) {
		super(context);
	}

	private void refreshProgress() {
		updateHandler.sendEmptyMessage(0);
	}

	public void setMax(int max) {
		if (progressBar != null) {
			progressBar.setMax(max);
			refreshProgress();
		} else {
			pendingMax = max;
		}
	}

	/**
	 * This is gated on showing, which is set between onStart and onStop, not on the view existing;
	 * a value held back until then is replayed by onStart.
	 */
	public void setProgress(int progress) {
		if (showing) {
			progressBar.setProgress(progress);
			refreshProgress();
		} else {
			pendingProgress = progress;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_progress_dialog);

		progressBar = (ProgressBar) findViewById(R.id.progress);
		numberView = (TextView) findViewById(R.id.progress_number);
		percentView = (TextView) findViewById(R.id.progress_percent);
		messageView = (TextView) findViewById(R.id.progress_message);
		// Created before the pending values are replayed below, since setMax and setProgress call
		// refreshProgress.
		updateHandler = new ProgressUpdateHandler(this);
		refreshProgress();

		if (pendingMessage != null) {
			setMessage(pendingMessage);
		}
		// Only positive values are replayed; a parked 0 or negative max is dropped.
		if (pendingMax > 0) {
			setMax(pendingMax);
		}
		// Here showing is still false, so this call just re-parks the value; onStart applies it.
		if (pendingProgress > 0) {
			setProgress(pendingProgress);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		showing = true;
		if (pendingProgress > 0) {
			setProgress(pendingProgress);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		showing = false;
	}

	@Override
	public void setMessage(CharSequence message) {
		if (messageView != null) {
			messageView.setText(message);
		} else {
			pendingMessage = message;
		}
	}

}
