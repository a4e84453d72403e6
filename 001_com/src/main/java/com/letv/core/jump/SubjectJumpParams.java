package com.letv.core.jump;

/**
 * Jump parameters for a topic page; subjectType picks the topic page style.
 */
public class SubjectJumpParams extends BaseJumpParams {
    /**
     * The id of the topic to open.
     */
    private String subjectId;
    /**
     * Stays 0 when the jump JSON has none.
     */
    private int subjectType;
    /**
     * The category of the topic.
     */
    private String categoryId;
    /**
     * The sub category of the topic.
     */
    private String subCategoryId;
    /** The video the topic page starts on (read as a field by the topic pages). */
    public String itemId;

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public int getSubjectType() {
        return subjectType;
    }

    public void setSubjectType(int subjectType) {
        this.subjectType = subjectType;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getSubCategoryId() {
        return subCategoryId;
    }

    public void setSubCategoryId(String subCategoryId) {
        this.subCategoryId = subCategoryId;
    }
}
