/*
 * Lists the kinds of server reply, each paired with the exact reply text that getId returns.
 */
package com.letv.tracker2.enums;

public enum ServerResponse {
    OK("OK"),
    CHANNEL_EXP("channel-exception"),
    IRIS_EXP("iris-exception"),
    FILTER_NAME("filter appame"),
    ERROR("error");

    private String Id;

    ServerResponse(String id) {
        Id = id;
    }

    public String getId() {
        return Id;
    }
}
