/*
 * Lists server reply texts, each held as the exact string getId returns, including spaces and
 * hyphens, such as "channel-exception".
 */
package com.letv.tracker2.enums;

public enum ServerResponse {
    OK("OK"),
    CHANNEL_EXP("channel-exception"),
    IRIS_EXP("iris-exception"),
    FILTER_NAME("filter appame"),
    ERROR("error");
    
    private String id;

    ServerResponse(String id) {
        this.id = id;
    }

    public final String getId() {
        return this.id;
    }
}
