/*
 * Stand-in for the TvOS firmware API (com.tvos.common, not served). This machine has no TV
 * hardware, so every hardware call throws TvCommonException.
 */
package com.tvos.common.vo;

public final class TvOsType {
    public enum EnumVideoArcType {
        E_AUTO, E_4x3, E_16x9
    }

    public enum Enum3dType {
        EN_3D_NONE, EN_3D_SIDE_BY_SIDE_HALF
    }
}
