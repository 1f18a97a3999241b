/*
 * Read side of an outcome: the success flag, the error message and the typed return value.
 */
package com.melrelor.elevatorguard.mobile.http.task;

public interface TaskResult<T> {
    String getErrorMsg();

    T getReturn();

    boolean isOK();
}
