/*
 * Animation listener that hides the StartMaintenanceActivity's circleTwo view once its animation
 * ends, using GONE so the view also stops taking layout space; the start and repeat callbacks do
 * nothing.
 */
package com.melrelor.elevatorguard.mobile.ui.activity;

import android.view.View;
import android.view.animation.Animation;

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
        this.activity.circleTwo.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
