/*
 * Clears MainActivity's static exitPending flag when the timer fires, so a later Back press counts
 * as a first press again.
 */
package com.melrelor.elevatorguard.mobile.ui.activity;

import java.util.TimerTask;

/**
 * Ends MainActivity's wait for a second Back press; scheduled 2000 ms after the first one.
 */
class ExitTimerTask extends TimerTask {

    ExitTimerTask(MainActivity activity) {
    }

    @Override
    public void run() {
        // 取消退出
        MainActivity.exitPending = false;
    }
}
