/*
 * Turns message 0, posted after the detail is stored on the activity, into showDetail on the
 * handler's thread; any other code is ignored.
 */
package com.melrelor.elevatorguard.mobile.ui.activity;

import android.os.Handler;
import android.os.Message;

class WeiBaoDetailsHandler extends Handler {
	final WeiBaoDetailsActivity activity;

	WeiBaoDetailsHandler(WeiBaoDetailsActivity activity) {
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
