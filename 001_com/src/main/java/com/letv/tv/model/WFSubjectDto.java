package com.letv.tv.model;

import java.io.Serializable;
import java.util.List;

/**
 * A special-topic subject (WFSubject) as the subject content request returns it: its ids and its
 * packages (the rows of the special-topic screen).
 */
public class WFSubjectDto implements Serializable {
    /**
     * No explicit serialVersionUID, so changing the fields changes the computed one.
     */
    private String id;
    private String subjectId;
    /**
     * Its element type must stay Serializable for the subject to serialize. Null until set.
     */
    private List<WFSubjectPackageDto> packageList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public List<WFSubjectPackageDto> getPackageList() {
        return packageList;
    }

    public void setPackageList(List<WFSubjectPackageDto> packageList) {
        this.packageList = packageList;
    }
}
