/*
 * Lists what triggered an event, app, system or user, each with the lowercase id getId returns.
 */
package com.letv.tracker2.enums;

public enum TriggerSourceType {
    APP("app"),
    SYS("sys"),
    USER("user");
    
    private String id;

    TriggerSourceType(String productName) {
        this.id = productName;
    }

    public final String getId() {
        return this.id;
    }
}
