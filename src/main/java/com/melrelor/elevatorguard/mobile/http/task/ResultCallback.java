/*
 * Receives either the parsed data of a successful request or an error message.
 */
package com.melrelor.elevatorguard.mobile.http.task;

public interface ResultCallback<T> {
    void onSuccess(T data);

    void onFailure(String errMsg);
}
