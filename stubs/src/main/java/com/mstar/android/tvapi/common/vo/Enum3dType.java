/*
 * Stand-in for the MStar TV firmware API (com.mstar.android.tvapi, not served). This machine has
 * no TV hardware, so every hardware call throws TvCommonException.
 */
package com.mstar.android.tvapi.common.vo;

public enum Enum3dType {
    EN_3D_NONE, EN_3D_SIDE_BY_SIDE_HALF
}
