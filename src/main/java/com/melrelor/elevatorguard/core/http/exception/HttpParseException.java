/*
 * Checked exception with the four usual constructors, so callers can supply a message, a cause,
 * both or neither, and must catch or declare it.
 */
package com.melrelor.elevatorguard.core.http.exception;

/**
 * api 返回数据解析异常
 * 
 */
public class HttpParseException extends Exception {
    /**
     * A fixed serialVersionUID keeps serialized instances readable while the class's fields stay
     * the same.
     */
    private static final long serialVersionUID = -5841852087459663616L;

    public HttpParseException() {
        super();
    }

    public HttpParseException(String s) {
        super(s);
    }

    public HttpParseException(String s, Throwable throwable) {
        super(s, throwable);
    }

    public HttpParseException(Throwable throwable) {
        super(throwable);
    }
}
