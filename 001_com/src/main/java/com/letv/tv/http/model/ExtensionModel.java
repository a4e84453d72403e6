/*
 * Holds a list of ExtensionInfo entries under dataList, exposed through a plain getter and setter
 * pair.
 */
package com.letv.tv.http.model;

import java.util.List;

public class ExtensionModel {
    private List<ExtensionInfo> dataList;

    public List<ExtensionInfo> getDataList() {
        return dataList;
    }

    public void setDataList(List<ExtensionInfo> dataList) {
        this.dataList = dataList;
    }
}
