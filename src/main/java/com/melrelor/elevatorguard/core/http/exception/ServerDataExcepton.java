package com.melrelor.elevatorguard.core.http.exception;

/**
 * Extends HttpParseException, so any catch of HttpParseException also catches this type.
 */
public class ServerDataExcepton extends HttpParseException {
    private static final long serialVersionUID = 5580910373561610543L;

    public ServerDataExcepton() {
        super();
    }

    public ServerDataExcepton(String s) {
        super(s);
    }

    public ServerDataExcepton(String s, Throwable throwable) {
        super(s, throwable);
    }

    public ServerDataExcepton(Throwable throwable) {
        super(throwable);
    }
}
