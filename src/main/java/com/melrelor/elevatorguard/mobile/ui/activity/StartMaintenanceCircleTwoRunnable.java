/*
 * Wraps a StartMaintenanceActivity so its animateCircleTwo step can be passed around as a
 * Runnable, and keeps a strong reference to that activity until the runnable itself is dropped.
 */
package com.melrelor.elevatorguard.mobile.ui.activity;

/**
 * Starts the second circle's animation when run.
 */
class StartMaintenanceCircleTwoRunnable implements Runnable {
    final StartMaintenanceActivity activity;

    StartMaintenanceCircleTwoRunnable(StartMaintenanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Each run calls the activity again, so running the same instance twice starts the second
        // circle's animation twice.
        this.activity.animateCircleTwo();
    }
}
