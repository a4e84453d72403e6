/*
 * Ad kinds, each tied to a fixed string code returned by getValue, such as "5" for PRE_VIDEO_AD.
 */
package com.letv.tv.ad.model;

public enum AdType {
    PRE_VIDEO_AD("5"),
    FLOAT_AD("7"),
    PAUSE_AD("6"),
    EXIT_AD("20"),
    CLOCK_AD("22"),
    VIDEO_JJ_AD("7_vjj"),
    VIDEO_TRAILER("trailer");

    String value;

    AdType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
