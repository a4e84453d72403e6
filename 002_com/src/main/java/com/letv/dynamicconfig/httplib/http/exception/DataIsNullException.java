/*
 * Checked exception holding a log message that printStackTrace writes through LetvHttpLog.Err
 * instead of printing a stack trace.
 */
package com.letv.dynamicconfig.httplib.http.exception;

import com.letv.dynamicconfig.httplib.http.LetvHttpLog;

public class DataIsNullException extends Exception {
	private static final long serialVersionUID = 1L;

	private final String logmsg;

	public DataIsNullException(String logmsg) {
		this.logmsg = logmsg;

	}

	@Override
	public void printStackTrace() {
		LetvHttpLog.Err(logmsg);
	}

}
