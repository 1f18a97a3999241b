package com.melrelor.elevatorguard.mobile.ui.activity;

/**
 * Starts the second circle's animation when run.
 */
class StartMaintenanceInitRunnable implements Runnable {
    final StartMaintenanceActivity activity;

    StartMaintenanceInitRunnable(StartMaintenanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.animateCircleTwo();
    }
}
