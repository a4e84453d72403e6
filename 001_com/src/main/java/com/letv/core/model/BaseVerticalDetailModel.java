/*
 * Mutable base holding a template id and name, a module name and a report flag; the strings start
 * null and the flag starts false.
 */
package com.letv.core.model;

public class BaseVerticalDetailModel {
    private String mTemplateId;
    private String mModuleName;
    private boolean mIsHasReport;

    private String mTemplateName;

    public String getTemplateId() {
        return mTemplateId;
    }

    public void setTemplateId(String templateId) {
        this.mTemplateId = templateId;
    }

    public String getModuleName() {
        return mModuleName;
    }

    public void setModuleName(String moduleName) {
        this.mModuleName = moduleName;
    }

    /**
     * Stays false until setIsHasReport is called.
     */
    public boolean getIsHasReport() {
        return mIsHasReport;
    }

    public void setIsHasReport(boolean isHasReport) {
        this.mIsHasReport = isHasReport;
    }

    public String getTempleteName() {
        return mTemplateName;
    }

    public void setTempleteName(String templateName) {
        this.mTemplateName = templateName;
    }

}
