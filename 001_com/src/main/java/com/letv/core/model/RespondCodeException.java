/*
 * IOException that also carries the server's respond code, so handlers catching IOException
 * receive it and can read the code back with getRespondCode.
 */
package com.letv.core.model;

import java.io.IOException;

/**
 * 服务器返回respondCode异常，用此类告知
 * 
 */
public class RespondCodeException extends IOException {

	private static final long serialVersionUID = -1892031200285476498L;

	private final int respondCode;

	/**
	 * @param respondCode 服务器返回respondCode
	 * @param detailMessage 异常的详细信息
	 */
	public RespondCodeException(int respondCode, String detailMessage) {
		super(detailMessage);

		this.respondCode = respondCode;
	}

	/**
	 * 获得该异常对应的respondCode
	 * 
	 * @return 服务器返回respondCode
	 */
	public int getRespondCode() {
		return respondCode;
	}
}
