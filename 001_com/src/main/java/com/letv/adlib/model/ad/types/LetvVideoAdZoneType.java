/*
 * Video ad zone kinds, each paired with the short string code that value() returns, such as "s" or
 * "preroll".
 */
package com.letv.adlib.model.ad.types;

public enum LetvVideoAdZoneType {

    SPLASH_SCREEN("s"),

    FOCUS("f"),

    BANNER("b"),

    ALERT("a"),

    KEYWORD("k"),

    PREROLL("preroll"),

    PAUSE("pause"),

    OVERLAY("overlay");

    private String _value;

    LetvVideoAdZoneType(String value) {
        _value = value;
    }

    public final String value() {
        return _value;
    }
}
