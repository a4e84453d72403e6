/*
 * A generic list response carrying a report through its own nested Plus type, shaped like
 * DataReportPlus.
 */
package com.letv.leso.common.search.model;

import com.letv.core.http.simple.CommonListResponse;

public class SuggestListResponse<T> extends CommonListResponse<T> {
    private Plus plus;

    public Plus getPlus() {
        return plus;
    }

    public void setPlus(Plus plus) {
        this.plus = plus;
    }

    /**
     * Plus is a non-static inner class, so each instance is tied to an enclosing
     * SuggestListResponse when created.
     */
    public class Plus {
        private DataReport dataReport;

        public DataReport getDataReport() {
            return dataReport;
        }

        public void setDataReport(DataReport dataReport) {
            this.dataReport = dataReport;
        }
    }
}
