/*
 * Thrown when the daemon package, its provider binder or a remote call is unavailable.
 */
package com.quadatec.appdaemon.exception;

public final class DaemonNotFoundException extends AppDaemonException {

    public DaemonNotFoundException(String message) {
        super(message);
    }
}
