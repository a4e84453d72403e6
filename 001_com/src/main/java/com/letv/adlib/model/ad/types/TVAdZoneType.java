/*
 * TV ad zone kinds; POSTER is the only one, with value "poster".
 */
package com.letv.adlib.model.ad.types;

public enum TVAdZoneType {

    POSTER("poster");

    private String _value;

    TVAdZoneType(String value) {
        _value = value;
    }

    public final String value() {
        return _value;
    }

}
