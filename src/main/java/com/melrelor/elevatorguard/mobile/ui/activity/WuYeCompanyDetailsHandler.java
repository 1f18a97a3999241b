/*
 * Handles messages for WuYeCompanyDetailsActivity on its looper: message 0 tells the activity to
 * show the detail the callback stored.
 */
package com.melrelor.elevatorguard.mobile.ui.activity;

import android.os.Handler;
import android.os.Message;

class WuYeCompanyDetailsHandler extends Handler {
	final WuYeCompanyDetailsActivity activity;

	WuYeCompanyDetailsHandler(WuYeCompanyDetailsActivity activity) {
		// The no-argument Handler constructor binds to the looper of the thread that creates the
		// handler, so the activity must create it on its main thread.
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Message 0 shows activity.detail, which WuYeCompanyDetailCallback sets; other codes are
		// ignored.
		switch (msg.what) {
		case 0:
			activity.showDetail();
			break;
		default:
			break;
		}
	}
}
