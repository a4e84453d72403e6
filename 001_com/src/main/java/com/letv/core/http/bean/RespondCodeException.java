/*
 * IOException that carries an int response code beside its message, so a catch site can read it
 * with getRespondCode.
 */
package com.letv.core.http.bean;

import java.io.IOException;

public class RespondCodeException extends IOException {

    private static final long serialVersionUID = -1892031200285476498L;
    private final int respondCode;
    
    public RespondCodeException(int respondCode, String msg) {
        super(msg);
        this.respondCode = respondCode;
    }

    public int getRespondCode() {
        return respondCode;
    }
}
