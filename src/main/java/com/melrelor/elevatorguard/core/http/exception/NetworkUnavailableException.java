/*
 * Checked exception whose four constructors forward an optional message and cause unchanged to
 * Exception; as it is not a RuntimeException, callers must catch or declare it.
 */
package com.melrelor.elevatorguard.core.http.exception;

public class NetworkUnavailableException extends Exception {

    public NetworkUnavailableException() {
        super();
    }

    public NetworkUnavailableException(String s) {
        super(s);
    }

    public NetworkUnavailableException(String s, Throwable throwable) {
        super(s, throwable);
    }

    public NetworkUnavailableException(Throwable throwable) {
        super(throwable);
    }
}
