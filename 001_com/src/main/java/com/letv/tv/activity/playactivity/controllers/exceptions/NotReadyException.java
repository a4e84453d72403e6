/*
 * Checked exception for a value that is not ready yet; the one-argument constructor passes a null
 * cause.
 */
package com.letv.tv.activity.playactivity.controllers.exceptions;

public class NotReadyException extends Exception
{
    public NotReadyException(String message)
    {
        this(message, null);
    }

    public NotReadyException(String message, Exception e)
    {
        super(message, e);
    }
}
