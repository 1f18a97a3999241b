/*
 * Runs on the thread whose looper the handler was built with, and turns message 0 into a call to
 * showDetail; any other code is ignored.
 */
package com.melrelor.elevatorguard.mobile.ui.activity;

import android.os.Handler;
import android.os.Message;

class CompanyDetailsHandler extends Handler {
	final WeiBaoCompanyDetailsActivity activity;

	CompanyDetailsHandler(WeiBaoCompanyDetailsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.showDetail();
			break;
		default:
			break;
		}
	}
}
