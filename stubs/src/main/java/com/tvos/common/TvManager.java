/*
 * Stand-in for the TvOS firmware API (com.tvos.common, not served). This machine has no TV
 * hardware, so every hardware call throws TvCommonException.
 */
package com.tvos.common;

public final class TvManager {
    private static final PictureManager sPictureManager = new PictureManager();

    private static final ThreeDimensionManager sThreeDimensionManager = new ThreeDimensionManager();

    public static PictureManager getPictureManager() {
        return sPictureManager;
    }

    public static ThreeDimensionManager getThreeDimensionManager() {
        return sThreeDimensionManager;
    }
}
