/*
 * Groups the log report configuration into five lists, one for each section named by a field. Each
 * entry has an id, an order and a content string. fastjson fills the public fields by their names,
 * and toString prints all five lists.
 */
package com.letv.tv.home.data.model;

import java.io.Serializable;
import java.util.List;

public class LogReportResult {

    private static final long serialVersionUID = 1935831777303766394L;
    public List<LogReportTypeResult> common;
    public List<LogReportTypeResult> detail;
    public List<LogReportTypeResult> search;
    public List<LogReportTypeResult> play;
    public List<LogReportTypeResult> playlog;

    @Override
    public String toString() {
        return "LogReportResult{" +
                "common=" + common +
                ", detail=" + detail +
                ", search=" + search +
                ", play=" + play +
                ", playlog=" + playlog +
                '}';
    }

    /**
     * Static nested class, so fastjson can create it without an outer instance; order is a string,
     * so any sorting has to convert it to a number first.
     */
    public static class LogReportTypeResult implements Serializable {
        private static final long serialVersionUID = -3774270934343478528L;
        public String id;
        public String order;
        public String content;

        @Override
        public String toString() {
            return "LogReportTypeResult{" +
                    "id='" + id + '\'' +
                    ", order='" + order + '\'' +
                    ", content='" + content + '\'' +
                    '}';
        }
    }
}
