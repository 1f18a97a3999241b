/*
 * Single-method contract; BaseTask implements it by cancelling its AsyncTask.
 */
package com.melrelor.elevatorguard.core.task;

/**
 * A task that can be stopped, e.g. when its loading dialog is cancelled.
 */
public interface CancelableTask {
    void cancel();
}
