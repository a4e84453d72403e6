package com.letv.tv.verticaldetail.model;

/**
 * 二级详情页 ctl 接口 呈现 二级详情页 xml布局 片单数据
 */

public class BaseVerticalDetailModel {
    /**
     * Base class for every row on the second-level detail page. The template id picks the row
     * layout.
     */
    private String mTemplateId; // 片单结构模板编码
    private String mModuleName; // 片单模块名称
    /**
     * Set once the row has been exposure-reported, so it is not reported again.
     */
    private boolean mIsHasReport; // 是否已曝光
    private String mTemplateName; // 模板编码名字

    /**
     * 片单结构模板编码 用来判断数据展现位置
     *
     * @see com.letv.tv.verticaldetail.model.DataUtils.VerticalDetail
     */
    public String getTemplateId() {
        return mTemplateId;
    }

    /**
     * @see com.letv.tv.verticaldetail.model.DataUtils.VerticalDetail
     */
    public void setTemplateId(String templateId) {
        this.mTemplateId = templateId;
    }

    /**
     * 取模块名称字段，最终会写入log日志, 不是片单名称字段
     *
     * @see com.letv.tv.verticaldetail.model.DataUtils.VerticalDetailModuleName
     */
    public String getModuleName() {
        return mModuleName;
    }

    /**
     * @see com.letv.tv.verticaldetail.model.DataUtils.VerticalDetailModuleName
     */
    public void setModuleName(String moduleName) {
        this.mModuleName = moduleName;
    }

    /**
     * 获取 是否曝光
     */
    public boolean getIsHasReport() {
        return mIsHasReport;
    }

    /**
     * 曝光过之后 修改这个属性
     */
    public void setIsHasReport(boolean isHasReport) {
        this.mIsHasReport = isHasReport;
    }

    /**
     * Reads and writes mTemplateName, which is separate from mTemplateId.
     */
    public String getTempleteName() {
        return mTemplateName;
    }

    public void setTempleteName(String name) {
        this.mTemplateName = name;
    }
}
