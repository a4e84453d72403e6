/*
 * A generic list response that also carries a DataReportPlus extra, which is null until set.
 */
package com.letv.leso.common.search.model;

import com.letv.core.http.simple.CommonListResponse;

public class ExpandPlugResponse <T> extends CommonListResponse<T> {
    private DataReportPlus plus;

    public DataReportPlus getPlus() {
        return plus;
    }

    public void setPlus(DataReportPlus plus) {
        this.plus = plus;
    }
}
