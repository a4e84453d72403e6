/*
 * Checked exception that holds a message; its printStackTrace writes only that message through
 * LetvHttpLog.Err, never a stack trace.
 */
package com.letv.core.http.exception;

import com.letv.core.http.LetvHttpLog;

public class DataIsNullException extends Exception {
    private static final long serialVersionUID = 1;
    private final String logmsg;

    public DataIsNullException(String logmsg) {
        this.logmsg = logmsg;
    }

    @Override
    public void printStackTrace() {
        LetvHttpLog.Err(this.logmsg);
    }
}
