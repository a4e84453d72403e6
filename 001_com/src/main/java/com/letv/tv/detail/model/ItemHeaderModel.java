/*
 * Header row model carrying a DetailModel, a section title, a MoreRecommendModel and a set of
 * report flag bits. setFlagReport only ever adds bits, and getFlagReport returns them masked to
 * the low four.
 */
package com.letv.tv.detail.model;

import com.letv.core.model.DetailModel;

/**
 * 信息描述数据模型
 */
public class ItemHeaderModel extends BaseVerticalDetailModel{
    private DetailModel mDetailModel;
    private String mSectionName;
    private MoreRecommendModel mMoreRecommendModel;

    public DetailModel getDetailModel() {
        return mDetailModel;
    }

    public void setDetailModel(DetailModel detailModel) {
        this.mDetailModel = detailModel;
    }

    /**
     * The four flags are bits 1, 2, 4 and 8, all inside FLAG_REPORT_EXPOSE_MASK (0x0F).
     */
    public static final int FLAG_REPORT_EXPOSE_C_PAGE = 0x01;
    public static final int FLAG_REPORT_EXPOSE_PLAYER = 0x01 << 1;
    public static final int FLAG_REPORT_EXPOSE_MASK = 0x0F;
    public static final int FLAG_REPORT_EXPOSE_INTERCEPT_COMMON = 0x01 << 2;
    public static final int FLAG_REPORT_EXPOSE_INTERCEPT_TVOD = 0x01 << 3;

    /**
     * This field is public, so direct writes bypass the OR logic in setFlagReport.
     */
    public int flagReport = 0;
    /**
     * 栏目标题
     */
    public String getSectionName() {
        return mSectionName;
    }

    public void setSectionName(String sectionName) {
        this.mSectionName = sectionName;
    }

    /**
     * ORs the flag in and never clears any bit. Example: setting C_PAGE and then INTERCEPT_TVOD
     * leaves 0x09.
     */
    public void setFlagReport(int flag){
        this.flagReport |= flag;
    }

    /**
     * Drops every bit above the low four, so a stored 0x13 reads as 0x03.
     */
    public int getFlagReport(){
        return this.flagReport & FLAG_REPORT_EXPOSE_MASK;
    }


    public MoreRecommendModel getMoreRecommendModel() {
        return mMoreRecommendModel;
    }

    public void setMoreRecommendModel(MoreRecommendModel moreRecommendModel) {
        mMoreRecommendModel = moreRecommendModel;
    }
}
