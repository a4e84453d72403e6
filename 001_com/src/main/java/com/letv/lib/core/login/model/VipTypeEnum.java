/*
 * Numeric ids for the VIP membership kinds, where each constant carries a fixed id from 1 to 7
 * that getVipId returns.
 */
package com.letv.lib.core.login.model;

public enum VipTypeEnum {
    EXPERIENCE_VIP(1), COMMON_VIP(2), SUPER_VIP(3), FAMILY_VIP(4), CIBN_VIP(5), HUASHU_VIP(6), MANGOUO_VIP(7);

    private int vipId;

    private VipTypeEnum(int vipId) {
        this.vipId = vipId;
    }

    public int getVipId() {
        return vipId;
    }
}
