package com.letv.tv.newhistory.data;

/**
 * A label row of the history and collect lists ("today", "videos", "topics"...): its name, how
 * many rows it heads, and which group it labels.
 */
public class PlayLabelInfo extends PlayHistoryBaseItemInfo {

    private String labelName;
    private int itemCount;
    private int labelType;

    /**
     * The item type goes to the base item. Name, count and label type stay null or zero until
     * their setters run.
     */
    public PlayLabelInfo(int itemType) {
        super(itemType);
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public int getLabelType() {
        return labelType;
    }

    public void setLabelType(int labelType) {
        this.labelType = labelType;
    }
}
