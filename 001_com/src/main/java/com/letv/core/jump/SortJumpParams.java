package com.letv.core.jump;

/**
 * Jump parameters for the filter page (jump type 69, route /app/sort): the channel, and which
 * entry starts selected: selectType 1 a recommendation menu by title, 2 a comma list of
 * "row:label" pairs in selectItem.
 */
public class SortJumpParams extends BaseJumpParams {

    private String channelId;

    /**
     * Stays 0 when the JSON has none, which is neither kind of preselection.
     */
    private int selectType;

    /**
     * With selectType 2, for example "0:Comedy,1:Europe", one pair for each filter row.
     */
    private String selectItem;

    /**
     * The title shown for the channel.
     */
    private String channelName;

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public int getSelectType() {
        return selectType;
    }

    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }

    public String getSelectItem() {
        return selectItem;
    }

    public void setSelectItem(String selectItem) {
        this.selectItem = selectItem;
    }
}
