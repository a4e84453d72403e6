/*
 * Report item keys, each holding the lowercase string that value() returns, for example PCODE
 * gives "pcode" and VLEN gives "vlen".
 */
package com.letv.adlib.model.ad.types;

public enum ReportItemType {

    P1("p1"),

    P2("p2"),

    P3("p3"),

    UID("uid"),

    LC("lc"),

    CH("ch"),

    PY("py"),

    PV("pv"),

    PCODE("pcode"),

    UUID("uuid"),

    VLEN("vlen"),

    TY("ty");

    private String _value;

    ReportItemType(String value) {
        _value = value;
    }

    public final String value() {
        return _value;
    }
}
