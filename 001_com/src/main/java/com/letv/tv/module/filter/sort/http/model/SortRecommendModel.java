/*
 * Wraps a list of SortDataModel entries under data, which stays null until it is set.
 */
package com.letv.tv.module.filter.sort.http.model;

import java.util.List;

public class SortRecommendModel {
    List<SortDataModel> data;

    public List<SortDataModel> getData() {
        return data;
    }

    public void setData(List<SortDataModel> data) {
        this.data = data;
    }
}
