/*
 * Checked exception that carries an optional message and cause; each constructor passes its
 * arguments unchanged to the matching Exception constructor.
 */
package com.melrelor.elevatorguard.core.http.exception;

public class HttpApiException extends Exception {

    public HttpApiException() {
        super();
    }

    public HttpApiException(String s) {
        super(s);
    }

    public HttpApiException(String s, Throwable throwable) {
        super(s, throwable);
    }

    public HttpApiException(Throwable throwable) {
        super(throwable);
    }
}
