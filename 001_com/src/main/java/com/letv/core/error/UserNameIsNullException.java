/*
 * BaseException subclass with no fields of its own; each of its four constructors forwards
 * whatever message and cause it gets to the corresponding base constructor.
 */
package com.letv.core.error;

public class UserNameIsNullException extends BaseException{
	private static final long serialVersionUID = 2015289855375663318L;
	public UserNameIsNullException() {
	}

	public UserNameIsNullException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public UserNameIsNullException(String detailMessage) {
		super(detailMessage);
	}

	public UserNameIsNullException(Throwable throwable) {
		super(throwable);
	}
}
