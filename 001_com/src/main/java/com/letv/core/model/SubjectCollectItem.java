package com.letv.core.model;

/**
 * A favourite topic (subject) of the user.
 */
public class SubjectCollectItem {

    private String ztId;
    private String title;

    public String getZtId() {
        return ztId;
    }

    public void setZtId(String ztId) {
        this.ztId = ztId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
