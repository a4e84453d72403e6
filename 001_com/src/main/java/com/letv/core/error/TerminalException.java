/*
 * Exception extending BaseException that adds nothing beyond constructors; whichever of message
 * and cause is given goes unchanged to the matching base constructor.
 */
package com.letv.core.error;

public class TerminalException extends BaseException {
	private static final long serialVersionUID = -2701490987005314186L;

	public TerminalException() {
	}

	public TerminalException(String detailMessage) {
		super(detailMessage);
	}

	public TerminalException(Throwable throwable) {
		super(throwable);
	}

	public TerminalException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}
}
