package com.melrelor.elevatorguard.mobile.ui.view;

/**
 * 刷新监听器
 * 
 */
public interface PullStateListener {

	/**
	 * 上拉加载更多
	 */
	void onLoadMore(PullToRefreshLoadView view, int y);


	/**
	 * 下拉刷新
	 */
	void onRefresh(PullToRefreshLoadView view, int state);


	/**
	 * view可见性改变
	 */
	void onVisibilityChanged(PullToRefreshLoadView view, int visibility);
}
