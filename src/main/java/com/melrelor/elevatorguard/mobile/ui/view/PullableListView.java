/*
 * ListView whose Pullable checks report whether it sits at its top or bottom edge. Both directions
 * are off unless the four-argument constructor enables them, since the flags are private and set
 * nowhere else; the three constructors used by XML inflation leave both false.
 */
package com.melrelor.elevatorguard.mobile.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 
 * 下拉刷新\上拉加载的ListView，使用时在xml中将ListView替换为完整包路径的本类
 * 
 */
public class PullableListView extends ListView implements Pullable {

    private boolean pullDownEnabled = false;// 是否开启下拉刷新功能

    private boolean pullUpEnabled = false;// 是否开启上拉加载功能

    public PullableListView(Context context) {
        super(context);
    }

    public PullableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PullableListView(Context context, boolean pullDownEnabled, boolean pullUpEnabled) {
        super(context);
        this.pullDownEnabled = pullDownEnabled;
        this.pullUpEnabled = pullUpEnabled;
    }

    @Override
    public boolean canPullDown() {
        boolean result = false;
        // With pulling enabled, an empty list always qualifies; otherwise row 0 must be the first
        // visible row with its top not scrolled above the list's top edge.
        if (pullDownEnabled) {
            if (getCount() == 0) {
                // 没有item的时候也可以下拉刷新
                result = true;
            } else if (getFirstVisiblePosition() == 0 && getChildAt(0).getTop() >= 0) {
                // 滑到ListView的顶部了
                result = true;
            }
        }
        return result;
    }

    @Override
    public boolean canPullUp() {
        boolean result = false;
        // Same child-index mapping as above: with rows 10 to 14 showing, child 4 is the last row,
        // and it must end within the measured height.
        if (pullUpEnabled) {
            if (getCount() == 0) {
                // 没有item的时候也可以上拉加载
                result = true;
            } else if (getLastVisiblePosition() == (getCount() - 1)) {
                // 滑到底部了
                if (getChildAt(getLastVisiblePosition() - getFirstVisiblePosition()) != null
                        && getChildAt(getLastVisiblePosition() - getFirstVisiblePosition()).getBottom() <= getMeasuredHeight()) {
                    result = true;
                }
            }
        }
        return result;
    }

}
