/*
 * BaseException subclass with empty, message, cause and message-with-cause constructors, all
 * delegating to the base class without adding state.
 */
package com.letv.core.error;

public class TwoCodePayException extends BaseException {
	private static final long serialVersionUID = 7594747257218411842L;
	public TwoCodePayException(){
		
	}
	
	public TwoCodePayException(String message, Throwable cause) {
		super(message, cause);
	}

	public TwoCodePayException(String message) {
		super(message);
	}

	public TwoCodePayException(Throwable cause) {
		super(cause);
	}

}
