/*
 * Stand-in for the MStar TV firmware API (com.mstar.android.tvapi, not served). This machine has
 * no TV hardware, so every hardware call throws TvCommonException.
 */
package com.mstar.android.tvapi.common;

import com.mstar.android.tvapi.common.exception.TvCommonException;
import com.mstar.android.tvapi.common.vo.Enum3dType;

public final class ThreeDimensionManager {
    public boolean enable3d(Enum3dType type) throws TvCommonException {
        throw new TvCommonException("no TV hardware");
    }

    public boolean set3dFormatDetectFlag(boolean enable) throws TvCommonException {
        throw new TvCommonException("no TV hardware");
    }
}
