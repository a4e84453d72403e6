/*
 * DSP tracking parameter types, each carrying a fixed integer code from 1 to 3 that value()
 * returns.
 */
package com.letv.adlib.model.ad.types;

/**
 * DSP tracking parameter type
 */
public enum DSPType {

    /**
     * ARK
     */
    ARK(1),

    /**
     * AllYes
     */
    ALLYES(2),

    /**
     * MiaoZhen
     */
    MIAOZHEN(3);

    private int _value;

    private DSPType(int value) {
        _value = value;
    }

    public final int value() {
        return _value;
    }

}
