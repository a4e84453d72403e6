/*
 * Exception over BaseException with no extra state; message and cause go straight to the base
 * constructors, and the no-argument form implicitly calls super().
 */
package com.letv.core.error;

public class ServerIOException extends BaseException{
	private static final long serialVersionUID = 2015289855375663316L;
	public ServerIOException() {
	}

	public ServerIOException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public ServerIOException(String detailMessage) {
		super(detailMessage);
	}

	public ServerIOException(Throwable throwable) {
		super(throwable);
	}
}
