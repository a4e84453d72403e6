/*
 * Stand-in for the MStar TV firmware API (com.mstar.android.tvapi, not served). This machine has
 * no TV hardware, so every hardware call throws TvCommonException.
 */
package com.mstar.android.tvapi.common.exception;

public class TvCommonException extends Exception {
    public TvCommonException(String message) {
        super(message);
    }
}
