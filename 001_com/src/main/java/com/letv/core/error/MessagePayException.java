/*
 * BaseException subclass with no-argument, message, cause and message-plus-cause constructors; the
 * empty one relies on the implicit super() call.
 */
package com.letv.core.error;

public class MessagePayException extends BaseException{
	private static final long serialVersionUID = 8315172601167784156L;
	public MessagePayException(){
		
	}
	public MessagePayException(String message) {
		super(message);
	}
	
	public MessagePayException(Throwable cause) {
		super(cause);
	}

	public MessagePayException(String message, Throwable cause) {
		super(message, cause);
	}

}
