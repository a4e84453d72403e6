/*
 * Shared result codes for callbacks: a string code for a normal return, plus integer flags for
 * success and failure.
 */
package com.letv.dynamicconfig.httplib.http;

import com.letv.dynamicconfig.httplib.async.TaskCallBack;

public interface HttpErrorCode extends TaskCallBack {
	/**
	 * 正常返回
	 */
	public final static String HTTP_ERROR_OK = "0";
	
	/** 请求成功 */
	public final static int HTTP_RESULT_OK = 1;
	/** 请求失败 */
	public final static int HTTP_RESULT_FAILED = 0;
}
