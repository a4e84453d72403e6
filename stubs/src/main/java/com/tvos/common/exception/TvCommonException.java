/*
 * Stand-in for the TvOS firmware API (com.tvos.common, not served). This machine has no TV
 * hardware, so every hardware call throws TvCommonException.
 */
package com.tvos.common.exception;

public class TvCommonException extends Exception {
    public TvCommonException(String message) {
        super(message);
    }
}
