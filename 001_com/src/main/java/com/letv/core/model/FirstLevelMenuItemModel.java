/*
 * Describes one menu entry with a block name, channel id and image, and orders entries by channel
 * id so a list of them can be sorted.
 */
package com.letv.core.model;

public class FirstLevelMenuItemModel implements Comparable<FirstLevelMenuItemModel> {

    private String blockName;
    /**
     * 频道Id
     */
    private String channelId;
    /**
     * 图片
     */
    private String img;

    public String getBlockName() {
        return blockName;
    }

    public void setBlockName(String blockName) {
        this.blockName = blockName;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    @Override
    public String toString() {
        return "FirstLevelMenuItemModel{" +
                "blockName='" + blockName + '\'' +
                ", channelId='" + channelId + '\'' +
                ", img='" + img + '\'' +
                '}';
    }

    /**
     * Compares channel ids as strings, not numbers, so "10" sorts before "9"; a null channel id on
     * either side throws NullPointerException.
     */
    @Override
    public int compareTo(FirstLevelMenuItemModel model) {
        return this.getChannelId().compareTo(model.getChannelId());
    }
}
