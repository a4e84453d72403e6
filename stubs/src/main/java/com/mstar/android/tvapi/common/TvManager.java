/*
 * Stand-in for the MStar TV firmware API (com.mstar.android.tvapi, not served). This machine has
 * no TV hardware, so every hardware call throws TvCommonException.
 */
package com.mstar.android.tvapi.common;

public final class TvManager {
    private static final TvManager sInstance = new TvManager();
    private final ThreeDimensionManager mThreeDimensionManager = new ThreeDimensionManager();
    private final PlayerManager mPlayerManager = new PlayerManager();

    public static TvManager getInstance() {
        return sInstance;
    }

    public ThreeDimensionManager getThreeDimensionManager() {
        return mThreeDimensionManager;
    }

    public PlayerManager getPlayerManager() {
        return mPlayerManager;
    }
}
