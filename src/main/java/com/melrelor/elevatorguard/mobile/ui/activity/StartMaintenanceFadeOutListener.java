package com.melrelor.elevatorguard.mobile.ui.activity;

import android.view.animation.Animation;

/**
 * Hides circleTwo once its animation ends. Start and repeat need no handling.
 */
class StartMaintenanceFadeOutListener implements Animation.AnimationListener {
    final StartMaintenanceActivity activity;

    StartMaintenanceFadeOutListener(StartMaintenanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // 8 == View.GONE
        this.activity.circleTwo.setVisibility(8);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
