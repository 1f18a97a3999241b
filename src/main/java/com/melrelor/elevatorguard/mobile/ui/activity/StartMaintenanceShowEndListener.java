package com.melrelor.elevatorguard.mobile.ui.activity;

import android.view.animation.Animation;

/**
 * Hides circleOne once its animation ends. Start and repeat need no handling.
 */
class StartMaintenanceShowEndListener implements Animation.AnimationListener {
    final StartMaintenanceActivity activity;

    StartMaintenanceShowEndListener(StartMaintenanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // 8 == View.GONE
        this.activity.circleOne.setVisibility(8);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
