/*
 * Holds the fields shared by several vertical detail row models: a template id, a template name, a
 * module name and a report flag, each with a plain getter and setter. ItemAroundModel,
 * ItemHeaderModel and the other row models in this package extend it and add their own data.
 */
package com.letv.tv.detail.model;

/**
 * Base detail model
 */
public class BaseVerticalDetailModel {
    public String getTemplateId() {
        return mTemplateId;
    }

    public void setTemplateId(String templateId) {
        this.mTemplateId = templateId;
    }

    private String mTemplateId;

    public String getModuleName() {
        return mModuleName;
    }

    public void setModuleName(String moduleName) {
        this.mModuleName = moduleName;
    }

    private String mModuleName;

    /**
     * False until setIsHasReport stores another value.
     */
    public boolean getIsHasReport() {
        return mIsHasReport;
    }

    public void setIsHasReport(boolean isHasReport) {
        this.mIsHasReport = isHasReport;
    }

    private boolean mIsHasReport;

    public String getTempleteName() {
        return mTemplateName;
    }

    public void setTempleteName(String templeteName) {
        this.mTemplateName = templeteName;
    }

    private String mTemplateName;

}
