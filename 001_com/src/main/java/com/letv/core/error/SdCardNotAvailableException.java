/*
 * Exception type for an SD card that cannot be used, built on BaseException; every constructor
 * except the empty one passes message and cause straight to the superclass.
 */
package com.letv.core.error;

public class SdCardNotAvailableException extends BaseException
{
    private static final long serialVersionUID = -2743718059057235893L;

    public SdCardNotAvailableException()
    {

    }

    public SdCardNotAvailableException(String detailMessage, Throwable throwable)
    {
        super(detailMessage, throwable);
    }

    public SdCardNotAvailableException(String detailMessage)
    {
        super(detailMessage);
    }

    public SdCardNotAvailableException(Throwable throwable)
    {
        super(throwable);
    }
}
