/*
 * Names device hardware kinds, each with a text name and an integer index whose ranges group the
 * kinds into families: 0–15 phone, 16–31 TV, 32–47 car, 48–49 VR and 50–51 IoT. The is* predicates
 * test only the index, never the name.
 */
package com.letv.tracker2.enums;

public enum HwType {
    PHONE_LETV("phone_letv", 0),
    PHONE_COMMON("phone_common", 1),
    PHONE_COOLPAD("phone_coolpad", 3),
    TV_LETV("tv_letv", 16),
    TV_COMMON("tv_common", 17),
    CAR_LETV("car_letv", 32),
    CAR_COMMON("car_common", 33),
    VR_LETV("vr_letv", 48),
    VR_COMMON("vr_common", 49),
    IOT_LETV("iot_letv", 50),
    IOT_COMMON("iot_common", 51);
    
    private String hwname;
    private int index;

    HwType(String name, int index) {
        this.hwname = name;
        this.index = index;
    }

    public final int getIndex() {
        return this.index;
    }

    public final String gethwname() {
        return this.hwname;
    }

    public final boolean isLeTV_Phone() {
        return this.index == 0;
    }

    public final boolean isLeTV_TV() {
        return this.index == 16;
    }

    /**
     * For example, PHONE_COOLPAD has index 3, which lies inside 0–15, so isPhone is true while
     * isLeTV_Phone, which needs exactly 0, is false.
     */
    public final boolean isPhone() {
        return this.index >= 0 && this.index <= 15;
    }

    public final boolean isTV() {
        return this.index >= 16 && this.index <= 31;
    }

    public final boolean isCar() {
        return this.index >= 32 && this.index <= 47;
    }

    /**
     * The VR range stops at 49 because index 50 starts the IoT range.
     */
    public final boolean isVR() {
        return this.index >= 48 && this.index <= 49;
    }

    public final boolean isIOT() {
        return this.index >= 50 && this.index <= 51;
    }
}
