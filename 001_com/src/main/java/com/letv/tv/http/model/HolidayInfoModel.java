package com.letv.tv.http.model;

import java.io.Serializable;
import java.util.List;

/**
 * A model of the older app's server answers; it holds only the fields that the code reads.
 */
public class HolidayInfoModel implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Both dates stay strings; nothing here parses or compares them.
     */
    private String startDate;
    private String endDate;
    /**
     * Null, not empty, when the answer has no pictures.
     */
    private List<HolidayItem> dataList;

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public List<HolidayItem> getDataList() {
        return dataList;
    }

    public void setDataList(List<HolidayItem> dataList) {
        this.dataList = dataList;
    }
}
