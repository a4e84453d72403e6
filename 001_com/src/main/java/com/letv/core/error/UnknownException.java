package com.letv.core.error;

/**
 * Signals a failure of the oldest DAOs that fits none of the other kinds; they declare it.
 */
public class UnknownException extends BaseException {
	private static final long serialVersionUID = 1L;

	public UnknownException() {
	}

	/**
	 * Wraps the underlying failure as its cause. There is no message-only constructor.
	 */
	public UnknownException(Throwable throwable) {
		super(throwable);
	}
}
