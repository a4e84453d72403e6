package com.letv.core.error;

/**
 * Base of the app's checked exceptions; subclasses mirror its four constructors.
 */
public class BaseException extends Exception {
	/**
	 * Subclasses that declare no constructors get only the no-argument one.
	 */
	private static final long serialVersionUID = 1L;

	public BaseException() {
	}

	public BaseException(String detailMessage) {
		super(detailMessage);
	}

	public BaseException(Throwable throwable) {
		super(throwable);
	}

	public BaseException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}
}
