/*
 * One home tab from the tab list, with its block name, channel id and data page id all kept as
 * strings; toString prints all three values.
 */
package com.letv.tv.home.data.model;

import java.io.Serializable;

public class HomeTabResult implements Serializable {

    private static final long serialVersionUID = 4617203458007205400L;
    public String blockName;
    public String channelId;
    public String dataPageId;

    @Override
    public String toString() {
        return "HomeTabResult{" +
                "blockName='" + blockName + '\'' +
                ", channelId='" + channelId + '\'' +
                ", dataPageId='" + dataPageId + '\'' +
                '}';
    }
}
