/*
 * Fetch outcomes: code 0 with an empty message means success, and code 1 means the fetch failed.
 */
package com.letv.core.time;

/**
 * 时间错误码。
 */
public enum TimeErrorCode {
	
	TIME_ERROR_OK(0, ""),
	TIME_ERROR_FETCH_ERROR(1, "Fetch time error")
	;
	
	public final int code;

	public final String message;
	
	TimeErrorCode(int code, String message) {
		this.code = code;
		this.message = message;
	}
	
}
