/*
 * Checked error for missing or out-of-range request arguments; it extends Throwable directly, so
 * catch (Exception) does not catch it.
 */
package com.letv.tv.relatedrecommend.exception;

/**
 * 非法的参数
 * */
public class IllegalParameterException extends Throwable {

	private static final long serialVersionUID = -822739279037405851L;

	public IllegalParameterException() {
    }

    public IllegalParameterException(String exceptionInfo) {
        super(exceptionInfo);
    }
}
