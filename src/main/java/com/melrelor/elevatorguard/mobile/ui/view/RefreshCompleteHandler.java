/*
 * Finishes a refresh on the handler's thread: any message switches the view to state 5 and then
 * hides it.
 */
package com.melrelor.elevatorguard.mobile.ui.view;

import android.os.Handler;
import android.os.Message;

/**
 * 
 *刷新消息中枢 
 */
class RefreshCompleteHandler extends Handler {
	final PullToRefreshLoadView refreshView;

	RefreshCompleteHandler(PullToRefreshLoadView refreshView) {
		this.refreshView = refreshView;
	}

	@Override
	public void handleMessage(Message msg) {
		refreshView.changeState(5);
		refreshView.hide();
	}

}
