/*
 * Resource formats, each paired with its lowercase name: json, xml or jsonp.
 */
package com.letv.adlib.model.ad.types;

public enum ResourceType {

    JSON("json"),

    XML("xml"),

    JSONP("jsonp");

    private String _value;

    ResourceType(String value) {
        _value = value;
    }

    public final String value() {
        return _value;
    }

}
