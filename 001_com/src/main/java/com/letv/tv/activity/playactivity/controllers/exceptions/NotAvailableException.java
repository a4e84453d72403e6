package com.letv.tv.activity.playactivity.controllers.exceptions;

/**
 * the exception that the value is not available
 *
 */
public class NotAvailableException extends Exception
{
    /**
     * Carries a message saying which value could not be supplied.
     */
    public NotAvailableException(String message)
    {
        super(message);
    }
}
