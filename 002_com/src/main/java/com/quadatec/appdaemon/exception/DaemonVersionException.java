/*
 * Thrown when the daemon's version is below a method's registered minimum, or when it reports
 * status code -1.
 */
package com.quadatec.appdaemon.exception;

public final class DaemonVersionException extends AppDaemonException {

    public DaemonVersionException(String message) {
        super(message);
    }
}
