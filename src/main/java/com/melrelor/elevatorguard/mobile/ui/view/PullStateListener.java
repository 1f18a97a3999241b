package com.melrelor.elevatorguard.mobile.ui.view;

/**
 * 刷新监听器
 * 
 */
public interface PullStateListener {

	/**
	 * view位置改变
	 */
	void onPositionChanged(PullToRefreshLoadView view, int y);


	/**
	 * view状态改变
	 */
	void onStateChanged(PullToRefreshLoadView view, int state);


	/**
	 * view可见性改变
	 */
	void onVisibilityChanged(PullToRefreshLoadView view, int visibility);
}
