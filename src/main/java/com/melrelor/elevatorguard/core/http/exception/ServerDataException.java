/*
 * Exception for bad server data, carrying a message, a cause, both or neither; every constructor
 * passes straight to the matching HttpParseException constructor.
 */
package com.melrelor.elevatorguard.core.http.exception;

/**
 * Extends HttpParseException, so any catch of HttpParseException also catches this type.
 */
public class ServerDataException extends HttpParseException {
    private static final long serialVersionUID = 5580910373561610543L;

    public ServerDataException() {
        super();
    }

    public ServerDataException(String s) {
        super(s);
    }

    public ServerDataException(String s, Throwable throwable) {
        super(s, throwable);
    }

    public ServerDataException(Throwable throwable) {
        super(throwable);
    }
}
