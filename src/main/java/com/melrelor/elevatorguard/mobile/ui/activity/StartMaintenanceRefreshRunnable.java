package com.melrelor.elevatorguard.mobile.ui.activity;

/**
 * Starts the third circle's animation when run.
 */
class StartMaintenanceRefreshRunnable implements Runnable {
    final StartMaintenanceActivity activity;

    StartMaintenanceRefreshRunnable(StartMaintenanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.animateCircleThree();
    }
}
