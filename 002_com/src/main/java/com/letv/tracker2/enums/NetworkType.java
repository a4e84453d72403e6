/*
 * Lists how a network address is obtained, each with the string id getType returns, such as
 * "staticIp".
 */
package com.letv.tracker2.enums;

public enum NetworkType {
    PPPoE("pppoe"),
    DHCP("dhcp"),
    StaticIP("staticIp"),
    Other("other");
    
    private String type;

    NetworkType(String id) {
        this.type = id;
    }

    public final String getType() {
        return this.type;
    }
}
