/*
 * Turns message 0, posted once companies are stored on the activity, into refreshList on the
 * handler's thread; any other code does nothing.
 */
package com.melrelor.elevatorguard.mobile.ui.activity;

import android.os.Handler;
import android.os.Message;

class CompanyHandler extends Handler {
	final WeiBaoCompanyActivity activity;

	CompanyHandler(WeiBaoCompanyActivity activity) {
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
