/*
 * Holds one guide column: a title, its LeguideItem entries and a gmt time value that is converted
 * when read.
 */
package com.letv.tv.http.model;

import com.letv.core.utils.TimeUtils;

import java.io.Serializable;
import java.util.List;

public class LeguideColumn implements Serializable {
    private String title;
    private List<LeguideItem> dataList;
    private Long gmt;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<LeguideItem> getDataList() {
        return dataList;
    }

    public void setDataList(List<LeguideItem> dataList) {
        this.dataList = dataList;
    }

    /**
     * Returns null when gmt is unset; otherwise it passes the stored value through
     * TimeUtils.gmtToLocal on every call, and the field keeps the value as set.
     */
    public Long getGmt() {
        return gmt == null ? null : TimeUtils.gmtToLocal(gmt);
    }

    public void setGmt(Long gmt) {
        this.gmt = gmt;
    }
}
