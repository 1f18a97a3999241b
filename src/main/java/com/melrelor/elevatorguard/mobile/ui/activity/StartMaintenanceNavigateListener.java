/*
 * Animation listener that, when its animation ends, hides circleThree and opens the task details
 * screen for the activity's planId; the start and repeat callbacks are empty.
 */
package com.melrelor.elevatorguard.mobile.ui.activity;

import android.view.View;
import android.view.animation.Animation;

import com.melrelor.elevatorguard.mobile.util.ActivityUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

class StartMaintenanceNavigateListener implements Animation.AnimationListener {
    final StartMaintenanceActivity activity;

    StartMaintenanceNavigateListener(StartMaintenanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.activity.circleThree.setVisibility(View.GONE);
        // planId is read from the activity when the animation ends, not when the listener is made,
        // so it must be set by then.
        Map<String, Serializable> extras = new HashMap();
        extras.put("planId", this.activity.planId);
        ActivityUtils.startActivityWithExtras(this.activity, StartMaintenanceTaskDetailsActivity.class, true, extras);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
