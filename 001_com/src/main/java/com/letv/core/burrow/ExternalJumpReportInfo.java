package com.letv.core.burrow;

/**
 * The report keys of the opening intent's "value" JSON.
 */
public class ExternalJumpReportInfo {
    /**
     * These field names match the JSON keys exactly, because fastjson binds them through these
     * getters and setters.
     */
    private String report_app_name;
    private String report_resource;

    public String getReport_app_name() {
        return report_app_name;
    }

    public void setReport_app_name(String report_app_name) {
        this.report_app_name = report_app_name;
    }

    public String getReport_resource() {
        return report_resource;
    }

    public void setReport_resource(String report_resource) {
        this.report_resource = report_resource;
    }
}
