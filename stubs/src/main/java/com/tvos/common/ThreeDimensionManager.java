/*
 * Stand-in for the TvOS firmware API (com.tvos.common, not served). This machine has no TV
 * hardware, so every hardware call throws TvCommonException.
 */
package com.tvos.common;

import com.tvos.common.exception.TvCommonException;
import com.tvos.common.vo.TvOsType;

public final class ThreeDimensionManager {
    public TvOsType.Enum3dType getCurrent3dFormat() throws TvCommonException {
        throw new TvCommonException("no TV hardware");
    }

    public boolean setDisplayFormat(TvOsType.Enum3dType type) throws TvCommonException {
        throw new TvCommonException("no TV hardware");
    }
}
