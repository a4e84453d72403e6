/*
 * Wraps the list of SortDataModel entries returned as recommended data. data is null when its key
 * is missing.
 */
package com.letv.tv.filter.http.model;

import java.util.List;

/**
 * 推荐数据
 *
 */
public class SortRecommendModel {

    List<SortDataModel> data;

    public List<SortDataModel> getData() {
        return data;
    }

    public void setData(List<SortDataModel> data) {
        this.data = data;
    }
}
