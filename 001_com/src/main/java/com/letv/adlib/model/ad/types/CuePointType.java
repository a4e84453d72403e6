/*
 * Cue point kinds, each with a fixed integer code from 0 to 7 that can be read as an int or as a
 * decimal string.
 */
package com.letv.adlib.model.ad.types;

public enum CuePointType {

    /**
     * 页广告
     */
    Page(0),

    /**
     * 拉幕广告
     */
    DrawCurtain(1),

    /**
     * 片头广告
     */
    PreRoll(2),

    /**
     * 普通广告
     */
    Standard(3),

    /**
     * 中插广告
     */
    MidRoll(4),

    /**
     * 片尾广告
     */
    PostRoll(5),

    /**
     * 暂停广告
     */
    Pause(6),

    /**
     * 叠加广告
     */
    Overlay(7);

    private int _value;

    CuePointType(int value) {
        _value = value;
    }

    public final int valueInt() {
        return _value;
    }

    /**
     * Gives the code in decimal text, for example MidRoll gives "4".
     */
    public final String value() {
        return Integer.toString(_value);
    }

    /**
     * Overloads the built-in valueOf(String) to map a code back to a constant. 0 and any unknown
     * code, such as 9 or -1, fall back to Page instead of throwing.
     */
    public static CuePointType valueOf(int type) {
        switch (type) {
            case 1:
                return DrawCurtain;
            case 2:
                return PreRoll;
            case 3:
                return Standard;
            case 4:
                return MidRoll;
            case 5:
                return PostRoll;
            case 6:
                return Pause;
            case 7:
                return Overlay;
            case 0:
            default:
                return Page;
        }
    }

}
