/*
 * Marker exception built on BaseException that adds no fields or behavior; each constructor
 * forwards its message and cause arguments to the superclass unchanged.
 */
package com.letv.core.error;

public class NoCopyRightException extends BaseException{

	private static final long serialVersionUID = 3429363459134242798L;
	
	public NoCopyRightException() {
	}

	public NoCopyRightException(String detailMessage) {
		super(detailMessage);
	}

	public NoCopyRightException(Throwable throwable) {
		super(throwable);
	}

	public NoCopyRightException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}
}
