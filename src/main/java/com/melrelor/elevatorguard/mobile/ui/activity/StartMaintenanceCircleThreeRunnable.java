/*
 * Wraps StartMaintenanceActivity.animateCircleThree as a Runnable so the call can be posted or
 * scheduled; running it only calls that method on the stored activity.
 */
package com.melrelor.elevatorguard.mobile.ui.activity;

/**
 * Starts the third circle's animation when run.
 */
class StartMaintenanceCircleThreeRunnable implements Runnable {
    final StartMaintenanceActivity activity;

    StartMaintenanceCircleThreeRunnable(StartMaintenanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.animateCircleThree();
    }
}
