/*
 * Turns the reply to the start request into UI: a failure opens the activity's retry dialog and a
 * success needs nothing, since the detail is loaded by its own request.
 */
package com.melrelor.elevatorguard.mobile.ui.activity;

import com.melrelor.elevatorguard.mobile.http.task.ResultCallback;

/**
 * Takes the reply of the first start of the maintenance task: a failure asks whether to retry.
 */
class StartTaskCallback implements ResultCallback<Object> {
    final StartMaintenanceTaskDetailsActivity activity;

    StartTaskCallback(StartMaintenanceTaskDetailsActivity activity) {
        this.activity = activity;
    }

    /**
     * Left empty on purpose: once the task has started, the screen has nothing to update, because
     * the item list comes from the separate detail request.
     */
    @Override
    public void onSuccess(Object result) {
    }

    @Override
    public void onFailure(String errorMessage) {
        this.activity.showRetryDialog();
    }
}
