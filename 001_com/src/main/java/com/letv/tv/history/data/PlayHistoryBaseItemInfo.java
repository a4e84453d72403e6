/*
 * Holds one entry of the history and collect lists: a row type fixed at construction, an untyped
 * payload, an optional section label, a numeric unique id, a time group and a scroll page index.
 * Label rows are entries too, because PlayHistoryManager adds PlayLabelInfo objects to the same
 * list.
 */
package com.letv.tv.history.data;

import java.io.Serializable;

/**
 * Combination of PlayHistory and PlayCollect's field
 * 播放入口的基础类
 */
public class PlayHistoryBaseItemInfo implements Serializable {

    /**
     * Final, so the row type never changes. Readers cast data according to it; PlayCollectAdapter
     * casts type 3 to CollectInfo and type 4 to SubjectCollectItem.
     */
    private final int itemType;

    private PlayLabelInfo labelInfo;

    private Object data;

    private long objUniqueId = 0;//唯一标识

    // 1: 今天, 2: 一周内, 3: 更早
    private int objType;


    /**
     * 存储当前数据在滚动中属于的页数
     */
    private int itemPageIndex;

    public PlayHistoryBaseItemInfo(int itemType) {
        this.itemType = itemType;
    }

    public int getItemType() {
        return itemType;
    }

    public PlayLabelInfo getLabelInfo() {
        return labelInfo;
    }

    public void setLabelInfo(PlayLabelInfo labelInfo) {
        this.labelInfo = labelInfo;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public long getObjUniqueId() {
        return objUniqueId;
    }

    public void setObjUniqueId(long objUniqueId) {
        this.objUniqueId = objUniqueId;
    }

    public int getObjType() {
        return objType;
    }

    public void setObjType(int objType) {
        this.objType = objType;
    }

    public int getItemPageIndex() {
        return itemPageIndex;
    }

    public void setItemPageIndex(int itemPageIndex) {
        this.itemPageIndex = itemPageIndex;
    }
}
