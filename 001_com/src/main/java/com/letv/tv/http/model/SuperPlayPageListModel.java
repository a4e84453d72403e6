package com.letv.tv.http.model;

import java.io.Serializable;
import java.util.List;

/**
 * A model of the older app's server answers; it holds only the fields that the code reads.
 */
public class SuperPlayPageListModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;

    /**
     * Null, not empty, when the row has no blocks; check before iterating.
     */
    private List<SuperPlayItemModel> dataList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<SuperPlayItemModel> getDataList() {
        return dataList;
    }

    public void setDataList(List<SuperPlayItemModel> dataList) {
        this.dataList = dataList;
    }
}
