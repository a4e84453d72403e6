/*
 * Exception type over BaseException with the four usual constructors (none, message, cause,
 * message with cause), each handing its arguments unchanged to the matching base constructor.
 */
package com.letv.core.error;

public class EmptyResultDataAccessException extends BaseException {
	private static final long serialVersionUID = -389321838222470760L;
	
	public EmptyResultDataAccessException(String detailMessage) {
		super(detailMessage);
	}
	
	public EmptyResultDataAccessException(Throwable throwable) {
		super(throwable);
	}
	
	public EmptyResultDataAccessException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}
	
    public EmptyResultDataAccessException() {
        super();
    }
    
    
}
