/*
 * Exception type for a full SD card, built on BaseException; every constructor except the empty
 * one hands its message and cause straight to the superclass.
 */
package com.letv.core.error;

public class SdCardFullException extends BaseException
{
    private static final long serialVersionUID = -2743718059057235893L;

    public SdCardFullException()
    {

    }

    public SdCardFullException(String detailMessage, Throwable throwable)
    {
        super(detailMessage, throwable);
    }

    public SdCardFullException(String detailMessage)
    {
        super(detailMessage);
    }

    public SdCardFullException(Throwable throwable)
    {
        super(throwable);
    }
}
