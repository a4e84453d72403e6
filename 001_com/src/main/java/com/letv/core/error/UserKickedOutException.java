/*
 * Exception type derived from BaseException; its constructors take nothing, a message, a cause or
 * both, and pass them to the superclass as given.
 */
package com.letv.core.error;

public class UserKickedOutException extends BaseException {
	private static final long serialVersionUID = 4304992014544879598L;

	public UserKickedOutException() {
	}

	public UserKickedOutException(String detailMessage) {
		super(detailMessage);
	}

	public UserKickedOutException(Throwable throwable) {
		super(throwable);
	}

	public UserKickedOutException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}
}
