/*
 * An IOException that also carries a numeric response code, set at construction and read back
 * through getRespondCode.
 */
package com.letv.pay.model.http.base.bean;

import java.io.IOException;

public class RespondCodeException extends IOException {

    private static final long serialVersionUID = -1892031200285476498L;

    private int mRespondCode;

    public RespondCodeException(int respondCode, String message) {
        super(message);

        mRespondCode = respondCode;
    }

    @SuppressWarnings("unused")
    public int getRespondCode() {
        return mRespondCode;
    }
}
