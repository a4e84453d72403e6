/*
 * BaseException subclass whose four constructors only forward their arguments; declaring the field
 * after the no-argument constructor changes nothing, since it is a static constant.
 */
package com.letv.core.error;

public class ServerStatusException extends BaseException{
	public ServerStatusException(){
		
	}
	private static final long serialVersionUID = 4917312974913604329L;

	public ServerStatusException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public ServerStatusException(String detailMessage) {
		super(detailMessage);
	}

	public ServerStatusException(Throwable throwable) {
		super(throwable);
	}
}
