/*
 * Defines the two device kinds, Phone and Router, that Hardware compares against in its isPhone
 * and isRouter checks.
 */
package com.letv.tracker2.env;

public enum Hardware$Type {
    Phone,
    Router
}
