/*
 * Lists payment states, each with a one-digit string id from "0" to "2".
 */
package com.letv.tracker2.enums;

public enum PayType {
    Free_0("0"),
    Paytry_1("1"),
    Pay_2("2");
    
    private String id;

    PayType(String id) {
        this.id = id;
    }

    public final String getId() {
        return this.id;
    }
}
