/*
 * Stand-in for the MStar TV firmware API (com.mstar.android.tvapi, not served). This machine has
 * no TV hardware, so every hardware call throws TvCommonException.
 */
package com.mstar.android.tvapi.common;

import com.mstar.android.tvapi.common.exception.TvCommonException;

public final class PlayerManager {
    public boolean isSignalStable() throws TvCommonException {
        throw new TvCommonException("no TV hardware");
    }
}
