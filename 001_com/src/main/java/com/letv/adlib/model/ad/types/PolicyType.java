/*
 * Two-state flag for the mid-roll policy: Need is 1 and NoNeed is 0.
 */
package com.letv.adlib.model.ad.types;

public enum PolicyType {
    /**
     * 需要中插策略
     */
    Need(1),

    /**
     * 不需要中插策略
     */
    NoNeed(0);

    private int _value;

    PolicyType(int value) {
        _value = value;
    }

    public final int value() {
        return _value;
    }
}
