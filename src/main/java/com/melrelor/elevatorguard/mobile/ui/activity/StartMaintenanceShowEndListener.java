/*
 * Animation listener that hides the StartMaintenanceActivity's circleOne view with GONE once its
 * animation ends; the start and repeat callbacks are empty, so only the end has an effect.
 */
package com.melrelor.elevatorguard.mobile.ui.activity;

import android.view.View;
import android.view.animation.Animation;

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
        this.activity.circleOne.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
