/*
 * Exception type that extends BaseException and adds no state beyond its serialVersionUID; each of
 * its four constructors passes the message, the cause or both unchanged to the matching superclass
 * constructor.
 */
package com.letv.tv.terminal;

import com.letv.core.error.BaseException;

public class VideoOfflineException extends BaseException{
    private static final long serialVersionUID = -389321838222470760L;

    public VideoOfflineException(String detailMessage) {
        super(detailMessage);
    }

    public VideoOfflineException(Throwable throwable) {
        super(throwable);
    }

    public VideoOfflineException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public VideoOfflineException() {
        super();
    }
}
