/*
 * BaseException subclass with the four standard constructors; a caller can attach the underlying
 * parse failure as the cause, which the base class receives as given.
 */
package com.letv.core.error;

public class ParseJsonException extends BaseException {
	private static final long serialVersionUID = -389321838222470760L;
	
	public ParseJsonException(String detailMessage) {
		super(detailMessage);
	}
	
	public ParseJsonException(Throwable throwable) {
		super(throwable);
	}
	
	public ParseJsonException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}
	
    public ParseJsonException() {
        super();
    }
    
    
}
