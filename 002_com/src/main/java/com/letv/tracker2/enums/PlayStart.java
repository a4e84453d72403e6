/*
 * Tells whether playback started by itself or by hand, through the id "auto" or "manual".
 */
package com.letv.tracker2.enums;

public enum PlayStart {
    Auto("auto"),
    Manual("manual");
    
    private String id;

    PlayStart(String id) {
        this.id = id;
    }

    public final String getId() {
        return this.id;
    }
}
