package com.letv.tv.http.model;

import java.io.Serializable;

/**
 * A model of the older app's server answers; it holds only the fields that the code reads.
 * One kind of problem the log report page lists: its id and the text shown for it.
 */
public class LogReportType implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A string id; compare it with equals.
     */
    private String id;

    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
