/*
 * Serializable wrapper for a response: a success flag, a message and a typed result payload.
 */
package com.melrelor.elevatorguard.mobile.api;

import java.io.Serializable;

public class JsonData<T> implements Serializable {
	private static final long serialVersionUID = 8509728630747219577L;
	private boolean success;
	private String msg;
	/**
	 * The msg and object fields are read and written through the message and result accessors, so
	 * field names differ from method names.
	 */
	private T object;

	public JsonData() {

	}

	public JsonData(boolean success, String message, T result) {
		this.success = success;
		this.msg = message;
		this.object = result;
	}

	public String getMessage() {
		return msg;
	}

	public T getResult() {
		return object;
	}

	public boolean getSuccess() {
		return success;
	}

	public void setMessage(String msg) {
		this.msg = msg;
	}

	public void setResult(T object) {
		this.object = object;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}
}
