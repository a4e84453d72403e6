/*
 * Thrown by MethodHandler.invoke when the daemon reports status code -2.
 */
package com.quadatec.appdaemon.exception;

public final class DaemonUnknownException extends AppDaemonException {

    public DaemonUnknownException(String message) {
        super(message);
    }
}
