/*
 * Checked base exception that carries only a message, so callers can catch all three daemon
 * failures at once.
 */
package com.quadatec.appdaemon.exception;

public class AppDaemonException extends Exception {
    public AppDaemonException(String message){
        super(message);
    }
}
