/*
 * Checked throwable with an optional message; it extends Throwable, not Exception, so catch
 * (Exception e) blocks miss it.
 */
package com.letv.tv.velocimetry.exception;

public class IllegalParameterException extends Throwable {
	private static final long serialVersionUID = -822739279037405851L;

	public IllegalParameterException() {
		super();
	}

	public IllegalParameterException(String exceptionInfo) {
		super(exceptionInfo);
	}
}
