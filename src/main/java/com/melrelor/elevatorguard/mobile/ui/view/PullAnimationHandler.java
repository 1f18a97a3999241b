/*
 * One timer tick of the pull-to-refresh release animation. It eases the pulled offset back toward
 * rest or to the hold distance, moving faster the further it is pulled, clamps overshoot at zero,
 * and cancels the scheduler's task once it settles.
 */
package com.melrelor.elevatorguard.mobile.ui.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 下拉动画处理器
 * 
 */
class PullAnimationHandler extends Handler {

    final PullToRefreshLoadView refreshView;

    PullAnimationHandler(PullToRefreshLoadView refreshView) {
        this.refreshView = refreshView;
    }

    /**
     * Speed is 8 + 5·tan(π/2 · offset / height): with height 1000 an offset of 0 gives 8, 500
     * gives 13, and it grows without bound near the full height.
     */
    @Override
    public void handleMessage(Message msg) {
        // 弹性加速
        refreshView.moveSpeed = (float)(8 + 5 * Math.tan(Math.PI / 2 / refreshView.getMeasuredHeight() * (refreshView.pullDownY + Math.abs(refreshView.pullUpY))));
        // 松手后停在刷新或加载的位置
        if (!refreshView.isTouching) {
            // While not touching in state 2 or 4, the offset stops at the refresh or load distance
            // and the timer ends; that tick moves nothing more.
            if (refreshView.state == 2 && refreshView.pullDownY <= refreshView.refreshDist) {
                refreshView.pullDownY = refreshView.refreshDist;
                refreshView.scheduler.cancelTask();
                refreshView.requestLayout();
                return;
            } else if (refreshView.state == 4 && -refreshView.pullUpY <= refreshView.loadMoreDist) {
                refreshView.pullUpY = -refreshView.loadMoreDist;
                refreshView.scheduler.cancelTask();
                refreshView.requestLayout();
                return;
            }
        }

        // Only one side moves per tick, and pull-down wins if both are nonzero.
        if (refreshView.pullDownY > 0) {
            refreshView.pullDownY -= refreshView.moveSpeed;
        } else if (refreshView.pullUpY < 0) {
            refreshView.pullUpY += refreshView.moveSpeed;
        }

        // Overshoot clamp: 10 minus a speed of 8.1 leaves 1.9, and the next tick's -6.2 is clamped
        // to 0 here.
        if (refreshView.pullDownY < 0) {
            refreshView.pullDownY = 0;
            // 停止刷新动画
            refreshView.refreshingView.clearAnimation();
            // 不是刷新状态
            if (refreshView.state != 2 && refreshView.state != 4) {
                refreshView.changeState(0);
            }
            refreshView.scheduler.cancelTask();
            refreshView.requestLayout();
        }
        if (refreshView.pullUpY > 0f) {
            refreshView.pullUpY = 0f;
            refreshView.loadingView.clearAnimation();
            if (refreshView.state != 2 && refreshView.state != 4) {
                refreshView.changeState(0);
            }
            refreshView.scheduler.cancelTask();
            // Only the pull-up side reports to stateListener when it returns to rest.
            if (null != refreshView.stateListener) {
                refreshView.stateListener.onVisibilityChanged(refreshView, View.GONE);
            }
            refreshView.requestLayout();
        }
        refreshView.requestLayout();
        // Stops the timer once both offsets are at rest, including when neither was moved this
        // tick.
        if (refreshView.pullDownY + Math.abs(refreshView.pullUpY) == 0) {
            refreshView.scheduler.cancelTask();
        }
    }

}
