/*
 * Lists user gesture kinds. getId returns the text id, which for DoubleClick is "double_click".
 */
package com.letv.tracker2.enums;

public enum Operation {
    Click("click"),
    Slide("slide"),
    Drag("drag"),
    DoubleClick("double_click");
    
    private String id;

    Operation(String id) {
        this.id = id;
    }

    public final String getId() {
        return this.id;
    }
}
