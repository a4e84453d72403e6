/*
 * Checked exception that only passes a message to Exception.
 */
package com.letv.tv.control.letv.controller.exception;

/**
 * 没有可用内容的错误提示
 */
public class NotAvailableException extends Exception {
    public NotAvailableException(final String message) {
        super(message);
    }
}
