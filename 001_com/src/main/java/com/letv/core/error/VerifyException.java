package com.letv.core.error;

/**
 * Signals failed verification; the no-arg constructor carries no message or cause, others
 * delegate.
 */
public class VerifyException extends BaseException {
	private static final long serialVersionUID = 6270761974498723750L;

	public VerifyException() {
	}

	public VerifyException(String detailMessage) {
		super(detailMessage);
	}

	public VerifyException(Throwable throwable) {
		super(throwable);
	}

	public VerifyException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	/** What the server said (the oldest terminal registration's dialogs show it). */
	public String getDescription() {
		return getMessage();
	}
}
