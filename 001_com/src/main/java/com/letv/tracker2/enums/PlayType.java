/*
 * Names the play modes, each paired with the lowercase string id that getId returns.
 */
package com.letv.tracker2.enums;

public enum PlayType {
    OnDemand("demand"),
    Live("live"),
    Carousels("carousels"),
    Cache("cache"),
    Local("local"),
    Ca_Demand("ca_demand");

    private String Id;

    PlayType(String id) {
        Id = id;
    }

    public String getId() {
        return Id;
    }
}
