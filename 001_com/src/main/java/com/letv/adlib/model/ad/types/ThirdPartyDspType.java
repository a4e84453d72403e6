/*
 * Third-party DSP kinds; HPG is the only one, and getName() returns "hpg".
 */
package com.letv.adlib.model.ad.types;

public enum ThirdPartyDspType {
    HPG("hpg");

    String _name;

    ThirdPartyDspType(String name) {
        _name = name;
    }

    public final String getName() {
        return _name;
    }
}
