/*
 * Turns message 0 into refreshList on the activity, run on the thread whose looper the handler was
 * built with; other codes are ignored.
 */
package com.melrelor.elevatorguard.mobile.ui.activity;

import android.os.Handler;
import android.os.Message;

class WuYeCompanyHandler extends Handler {
	final WuYeCompanyActivity activity;

	WuYeCompanyHandler(WuYeCompanyActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.refreshList();
			break;
		default:
			break;
		}
	}
}
