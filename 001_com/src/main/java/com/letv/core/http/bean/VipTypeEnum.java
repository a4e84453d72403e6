/*
 * Maps each kind of VIP membership to a fixed integer id, which getVipId returns; the ids run from
 * 1 to 7 in declaration order.
 */
package com.letv.core.http.bean;

public enum VipTypeEnum {

    EXPERIENCE_VIP(1), //体验VIP

    COMMON_VIP(2),     //普通VIP

    SUPER_VIP(3),      //超级VIP

    FAMILY_VIP(4),     //家庭VIP

    CIBN_VIP(5),       //CIBN 引入播放权限

    HUASHU_VIP(6),     //华数 引入播放权限

    MANGOUO_VIP(7);
    private final int vipId;

    private VipTypeEnum(int vipId){
        this.vipId = vipId;
    }

    public int getVipId(){
        return this.vipId;
    }
}
