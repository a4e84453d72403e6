/*
 * BaseException subclass with no state of its own; its four constructors pass a message, a cause,
 * both, or nothing straight to the base.
 */
package com.letv.core.error;

public class NeedLoginException extends BaseException {
	private static final long serialVersionUID = 4304992014544879598L;

	public NeedLoginException() {
	}

	public NeedLoginException(String detailMessage) {
		super(detailMessage);
	}

	public NeedLoginException(Throwable throwable) {
		super(throwable);
	}

	public NeedLoginException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}
}
