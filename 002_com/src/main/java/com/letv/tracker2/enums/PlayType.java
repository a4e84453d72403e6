/*
 * Lists play kinds with the lowercase id getId returns. OnDemand's id is "demand", not a copy of
 * its name.
 */
package com.letv.tracker2.enums;

public enum PlayType {
    OnDemand("demand"),
    Live("live"),
    Carousels("carousels"),
    Cache("cache"),
    Local("local"),
    Ca_Demand("ca_demand");
    
    private String id;

    PlayType(String id) {
        this.id = id;
    }

    public final String getId() {
        return this.id;
    }
}
