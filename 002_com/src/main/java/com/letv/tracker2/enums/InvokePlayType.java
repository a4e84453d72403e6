/*
 * Lists how playback was invoked, each constant carrying a one-digit string id that matches its
 * name's suffix.
 */
package com.letv.tracker2.enums;

public enum InvokePlayType {
    DirectPlay_0("0"),
    ContinuePlay_1("1"),
    SwitchStream_2("2");
    
    private String id;

    InvokePlayType(String id) {
        this.id = id;
    }

    public final String getId() {
        return this.id;
    }
}
