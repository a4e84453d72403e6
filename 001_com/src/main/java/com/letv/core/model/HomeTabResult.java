/*
 * Carries one home navigation tab: its names and ids, picture strings for its states, and a nested
 * Channel holding a jump string.
 */
package com.letv.core.model;

import java.io.Serializable;

public class HomeTabResult implements Serializable {
    public String blockName;
    /**
     * 频道Id
     */
    public String channelId;
    /**
     * 导航栏小tab配置的id
     */
    public String dataPageId;

    /**
     * 未选中图片
     */
    public String noFocusPic;

    /**
     * 选中图片
     */
    public String selectedPic;

    public String focusPic;

    public String backgroundPic;

    /**
     * H5使用
     */
    public String VIPChannelId;

    public Channel channel;

    /**
     * Prints only blockName, channelId and dataPageId; the pictures and channel are left out.
     */
    @Override
    public String toString() {
        return "HomeTabResult{" +
                "blockName='" + blockName + '\'' +
                ", channelId='" + channelId + '\'' +
                ", dataPageId='" + dataPageId + '\'' +
                '}';
    }

    public static class Channel {
        public String jump;
    }
}
