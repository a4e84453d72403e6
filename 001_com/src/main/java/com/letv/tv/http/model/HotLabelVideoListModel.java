/*
 * Wraps a list of TopicDataPackage items; the setter stores the caller's list and the getter
 * returns that same reference, null until set.
 */
package com.letv.tv.http.model;

import com.letv.core.model.TopicDataPackage;

import java.util.List;

public class HotLabelVideoListModel {

    private List<TopicDataPackage> packageList;

    public List<TopicDataPackage> getPackageList() {
        return this.packageList;
    }

    public void setPackageList(List<TopicDataPackage> packageList) {
        this.packageList = packageList;
    }
}
