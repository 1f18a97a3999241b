/*
 * setRefreshLoadView must be called before the view is used, and the content must implement
 * Pullable; until then touches and layout fall back to plain FrameLayout behaviour.
 * dispatchTouchEvent turns finger movement into pullDownY or pullUpY and calls requestLayout.
 * onLayout then shifts the header, the content and the footer by those offsets. On release, a pull
 * past the header or footer height calls the listener, and hide starts the scheduler so
 * PullAnimationHandler can move the offsets back. setLoadState shows the result and sends
 * completeHandler a delayed message, and release stops both when the view is no longer used.
 */
package com.melrelor.elevatorguard.mobile.ui.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melrelor.elevatorguard.mobile.R;

/**
 * 下拉刷新、上拉加载的容器：头（下拉时露出）、内容（一个 Pullable）、尾（上拉时露出）。
 * state：0 初始，1 释放立即刷新，2 正在刷新，3 释放立即加载，4 正在加载，5 完成。
 * 下拉过 refreshDist 松手，停在该处并通知 onRefresh（刷新）；上拉过 loadMoreDist 松手，
 * 停在该处并通知 onLoadMore（加载更多）。请求返回后调用 setLoadState 收起头或尾。
 */
public class PullToRefreshLoadView extends FrameLayout {
	int state;
	/** 下拉距离，不小于 0 */
	float pullDownY;
	/** 上拉距离，不大于 0 */
	float pullUpY;
	/** 回弹速度，PullAnimationHandler 每步算出 */
	float moveSpeed = 8;
	/** 刷新、加载时停留的距离：头、尾的高度 */
	float refreshDist;
	float loadMoreDist;
	boolean isTouching;
	/**
	 * A touch down cancels this scheduler, so a finger always takes over from a running bounce.
	 */
	final TimerScheduler scheduler = new TimerScheduler(this, new PullAnimationHandler(this));
	/** 头、尾 */
	TextView refreshingView;
	TextView loadingView;
	PullStateListener stateListener;
	private View contentView;
	private float lastY;
	/**
	 * It gets message 0 one second after setLoadState; release removes any message still pending.
	 */
	private final Handler completeHandler = new RefreshCompleteHandler(this);

	public PullToRefreshLoadView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnRefreshLoadListener(PullStateListener listener) {
		stateListener = listener;
	}

	/**
	 * 放入内容视图（须实现 Pullable），上面加头，下面加尾
	 */
	public void setRefreshLoadView(Context context, View view) {
		refreshingView = newTipView(context);
		loadingView = newTipView(context);
		contentView = view;
		addView(refreshingView);
		addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(loadingView);
		// This is called only after both tip views exist, because state 0 writes text into both of
		// them.
		changeState(0);
	}

	private TextView newTipView(Context context) {
		TextView view = new TextView(context);
		view.setGravity(Gravity.CENTER);
		view.setPadding(0, 30, 0, 30);
		view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		return view;
	}

	void changeState(int to) {
		state = to;
		switch (to) {
		case 0:
			refreshingView.setText(R.string.pull_to_refresh);
			loadingView.setText(R.string.pull_up_to_load);
			break;
		case 1:
			refreshingView.setText(R.string.release_to_refresh);
			break;
		case 2:
			refreshingView.setText(R.string.refreshing);
			break;
		case 3:
			loadingView.setText(R.string.release_to_load);
			break;
		case 4:
			loadingView.setText(R.string.loading_more);
			break;
		}
	}

	/**
	 * 结束正在进行的刷新或加载更多：result 0 成功，1 失败。结果显示一秒后收起头或尾。
	 */
	public void setLoadState(int result) {
		// If the state is neither refreshing nor loading, no text changes, but the delayed message
		// is still sent.
		if (state == 2) {
			refreshingView.setText(result == 0 ? R.string.refresh_succeed : R.string.refresh_fail);
		} else if (state == 4) {
			loadingView.setText(result == 0 ? R.string.load_succeed : R.string.load_fail);
		}
		completeHandler.sendEmptyMessageDelayed(0, 1000);
	}

	/**
	 * 回弹：刷新、加载中停在头、尾的高度，否则回到原位
	 */
	void hide() {
		scheduler.scheduleTask(5);
	}

	/**
	 * 放开监听器，停下计时器；之后不再使用本视图
	 */
	public void release() {
		stateListener = null;
		completeHandler.removeMessages(0);
		scheduler.cancelTask();
		scheduler.dispose();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (contentView == null) {
			return super.dispatchTouchEvent(ev);
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getY();
			isTouching = true;
			scheduler.cancelTask();
			break;
		case MotionEvent.ACTION_MOVE:
			// 拉动有阻力：头、尾只随手指移动一半
			float dy = (ev.getY() - lastY) / 2;
			lastY = ev.getY();
			Pullable pullable = (Pullable) contentView;
			// The total pull before this move, kept so the check below still sees a pull that has
			// just gone back to zero.
			float pulled = pullDownY - pullUpY;
			// A pull down that is already open always goes on. A new one starts only with nothing
			// pulled up, a downward move, no load in progress and content that can be pulled down.
			// The value is kept between 0 and the view height.
			if (pullDownY > 0 || (pullUpY == 0 && dy > 0 && state != 4 && pullable.canPullDown())) {
				pullDownY = Math.max(0, Math.min(pullDownY + dy, getMeasuredHeight()));
			} else if (pullUpY < 0 || (dy < 0 && state != 2 && pullable.canPullUp())) {
				pullUpY = Math.min(0, Math.max(pullUpY + dy, -getMeasuredHeight()));
			}
			// 拉开时（或刚收回时）才更新状态、重排
			if (pulled + pullDownY - pullUpY > 0) {
				if (state != 2 && state != 4) {
					// For example, with refreshDist 60, a pullDownY of 70 gives state 1. A footer
					// pulled past loadMoreDist gives 3, and anything else gives 0. States 2 and 4
					// are kept until setLoadState.
					changeState(pullDownY > 0 && pullDownY >= refreshDist ? 1 : pullUpY < 0 && -pullUpY >= loadMoreDist ? 3 : 0);
				}
				requestLayout();
			}
			// 拉开后内容不再跟着滚动，也不会当成点击
			if (pullDownY - pullUpY > 8) {
				// Past 8 pixels the event is handed to the children as a cancel, so the content
				// does not scroll or take the touch as a click.
				ev.setAction(MotionEvent.ACTION_CANCEL);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			isTouching = false;
			// Releasing in state 1 starts a refresh, and onRefresh gets the new state 2. Releasing
			// in state 3 starts a load, and onLoadMore gets the negative pull-up distance as an
			// int.
			if (state == 1) {
				changeState(2);
				if (stateListener != null) {
					stateListener.onRefresh(this, state);
				}
			} else if (state == 3) {
				changeState(4);
				if (stateListener != null) {
					stateListener.onLoadMore(this, (int) pullUpY);
				}
			}
			// Every release starts the bounce, including a release that just started a refresh or
			// a load.
			hide();
			break;
		}
		// Children always get the event, possibly changed to a cancel, and the view always reports
		// it as handled.
		super.dispatchTouchEvent(ev);
		return true;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (contentView == null) {
			super.onLayout(changed, l, t, r, b);
			return;
		}
		// Both distances are read from the measured tip heights at every layout, so they are 0
		// until the first measure.
		refreshDist = refreshingView.getMeasuredHeight();
		loadMoreDist = loadingView.getMeasuredHeight();
		// Only one offset is normally non-zero. For example, a pullUpY of -40 lifts the content by
		// 40 pixels and shows the footer below it.
		int top = (int) (pullDownY + pullUpY);
		int bottom = top + contentView.getMeasuredHeight();
		refreshingView.layout(0, top - (int) refreshDist, r - l, top);
		contentView.layout(0, top, r - l, bottom);
		loadingView.layout(0, bottom, r - l, bottom + (int) loadMoreDist);
	}
}
