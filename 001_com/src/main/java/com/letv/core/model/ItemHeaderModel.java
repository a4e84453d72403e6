/*
 * Adds to BaseVerticalDetailModel a DetailModel, a section name, a MoreRecommendModel and a bit
 * set of exposure report flags.
 */
package com.letv.core.model;

public class ItemHeaderModel extends BaseVerticalDetailModel {

    private DetailModel mDetailModel;
    public int flagReport = 0;
    public static final int FLAG_REPORT_EXPOSE_C_PAGE = 0x00000001;
    public static final int FLAG_REPORT_EXPOSE_PLAYER = 0x00000002;

    public static final int FLAG_REPORT_EXPOSE_INTERCEPT_COMMON = 0x00000004;
    public static final int FLAG_REPORT_EXPOSE_INTERCEPT_TVOD = 0x00000008;

    public static final int FLAG_REPORT_EXPOSE_MASK = 0x0000000f;


    private String mSectionName;

    private MoreRecommendModel mMoreRecommendModel;

    public DetailModel getDetailModel() {
        return mDetailModel;
    }

    public void setDetailModel(DetailModel mDetailModel) {
        this.mDetailModel = mDetailModel;
    }

    /**
     * ORs the given bits in and never clears any, so setting C_PAGE and then PLAYER leaves 0x3.
     */
    public void setFlagReport(int flag) {
        flagReport |= flag;
    }

    /**
     * Keeps only the four low bits, so a direct write of 0x13 to the public field still reads back
     * as 0x3.
     */
    public int getFlagReport() {
        return flagReport & FLAG_REPORT_EXPOSE_MASK;
    }

    public String getSectionName() {
        return mSectionName;
    }

    public void setSectionName(String mSectionName) {
        this.mSectionName = mSectionName;
    }


    public MoreRecommendModel getMoreRecommendModel() {
        return mMoreRecommendModel;
    }

    public void setMoreRecommendModel(MoreRecommendModel mMoreRecommendModel) {
        this.mMoreRecommendModel = mMoreRecommendModel;
    }
}
