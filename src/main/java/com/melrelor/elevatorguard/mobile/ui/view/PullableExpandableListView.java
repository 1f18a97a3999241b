/*
 * ExpandableListView answering the Pullable checks: pull-up is allowed when empty or when the last
 * row is fully in view; pull-down never is.
 */
package com.melrelor.elevatorguard.mobile.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class PullableExpandableListView extends ExpandableListView implements Pullable {

	public PullableExpandableListView(Context context) {
		super(context);
	}

	public PullableExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullableExpandableListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean canPullDown() {
		// Returns false on every path, including at the top.
		if (getCount() == 0 || getFirstVisiblePosition() != 0
				|| getChildAt(0).getTop() < 0) {
			// 不在顶部
			return false;
		}
		// 下拉刷新未开启
		return false;
	}

	/**
	 * The last child index is last minus first visible position: rows 10 to 14 visible means child
	 * 4, whose bottom must be within the measured height.
	 */
	@Override
	public boolean canPullUp() {
		if (getCount() == 0) {
			// 没有item的时候也可以上拉加载
			return true;
		} else if (getLastVisiblePosition() == (getCount() - 1)) {
			// 滑到底部了
			if (getChildAt(getLastVisiblePosition() - getFirstVisiblePosition()) != null
					&& getChildAt(
							getLastVisiblePosition() - getFirstVisiblePosition())
							.getBottom() <= getMeasuredHeight())
				return true;
		}
		return false;
	}
}
