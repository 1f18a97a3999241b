/*
 * Spins a bitmap: each message turns the matrix 10 degrees about its centre, redraws, then
 * re-posts itself.
 */
package com.melrelor.elevatorguard.mobile.ui.view;

import android.os.Handler;
import android.os.Message;

class LoadingHandler extends Handler {

	final LoadingView view;
	
	LoadingHandler(LoadingView loadingView){
		view = loadingView;
	}
	
	public void handleMessage(Message msg) {
		view.rotateMatrix.postRotate(10,view.bitmap.getWidth() / 2f,
				view.bitmap.getHeight() / 2f);
		view.invalidate();
		// A full turn is 36 ticks, about 720 ms.
		view.rotateHandler.sendEmptyMessageDelayed(msg.what, 20l);
	}
}
