/*
 * Ad kinds, each reporting a fixed numeric string through getId.
 */
package com.letv.tracker2.enums;

public enum AdType {
    NoAd_0("0"), JointAd_1("1"), NoJointAd_2("2");

    private String id;

    private AdType(String id) {
        this.id = id;
    }

    public final String getId() {
        return id;
    }
}
