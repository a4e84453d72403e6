/*
 * Wraps one DataReport, which stays null until setDataReport is called, so readers must check for
 * null.
 */
package com.letv.leso.common.search.model;

public class DataReportPlus {
    private DataReport dataReport;

    public DataReport getDataReport() {
        return dataReport;
    }

    public void setDataReport(DataReport dataReport) {
        this.dataReport = dataReport;
    }
}
