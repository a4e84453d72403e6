/*
 * Lists network connection modes, each with the lowercase id getId returns, such as "4g" for _4G.
 */
package com.letv.tracker2.enums;

public enum NetworkModel {
    _2G("2g"),
    _3G("3g"),
    _4G("4g"),
    Lte("lte"),
    Auto("auto"),
    Wifi("wifi"),
    Wired("wired");
    
    private String id;

    NetworkModel(String id) {
        this.id = id;
    }

    public final String getId() {
        return this.id;
    }
}
