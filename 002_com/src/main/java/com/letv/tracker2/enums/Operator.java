/*
 * Lists mobile carriers with the short id getId returns, such as "cu" for ChinaUnicom.
 */
package com.letv.tracker2.enums;

public enum Operator {
    CMCC("cmcc"),
    ChinaUnicom("cu"),
    ChinaTelecom("ct"),
    Other("other");
    
    private String id;

    Operator(String id) {
        this.id = id;
    }

    public final String getId() {
        return this.id;
    }
}
