/*
 * Holds a list of sports live programs together with a subject name and a timestamp, all stored
 * and read with no checks.
 */
package com.letv.tv.model;

import java.util.List;

/**
 * 体育直播节目列表
 */
public class SportsLiveProgramList {

    private List<SportsLiveProgram> items;
    private String subjectName;
    /**
     * timestamp is a boxed Long that stays null until it is set; no unit or time zone is applied
     * here.
     */
    private Long timestamp;

    public List<SportsLiveProgram> getItems() {
        return items;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setItems(List<SportsLiveProgram> items) {
        this.items = items;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

}
