/*
 * Carries the header module: the title's DetailModel, optional recommend extras and a section tag,
 * plus report bit flags. The flags accumulate through setFlagReport, which ORs bits in and never
 * clears them. getFlagReport returns only the four defined bits. Example: setting 0x01 and then
 * 0x08 reads back as 0x09.
 */
package com.letv.tv.verticaldetail.model;

import com.letv.core.model.DetailModel;

public class ItemHeaderModel extends BaseVerticalDetailModel {
    private DetailModel mDetailModel;// 二级详情页 展现的model来源，依赖 DetailModel
    private MoreRecommendModel mMoreRecommendModel;//recommend model
    private String mSectionName;//section name class tag

    public static final int FLAG_REPORT_EXPOSE_C_PAGE = 0X01;
    public static final int FLAG_REPORT_EXPOSE_PLAYER = 0X02;
    public static final int FLAG_REPORT_EXPOSE_INTERCEPT_COMMON = 0X04;
    public static final int FLAG_REPORT_EXPOSE_INTERCEPT_TVOD = 0X08;
    /**
     * The mask covers exactly the four flags 0x01 to 0x08.
     */
    public static final int FLAG_REPORT_EXPOSE_MASK = 0X0F;
    /**
     * The field is public, so bits outside the mask can be written directly. Example: 0x13 reads
     * back as 0x03 through getFlagReport.
     */
    public int flagReport = 0;

    public DetailModel getDetailModel() {
        return mDetailModel;
    }

    public void setDetailModel(DetailModel mModel) {
        this.mDetailModel = mModel;
    }

    public void setFlagReport(int mask) {
        // The OR keeps any earlier bits, so repeated calls with the same flag change nothing.
        flagReport = flagReport | mask;
    }

    public int getFlagReport() {
        return flagReport & FLAG_REPORT_EXPOSE_MASK;
    }

    public String getSectionName() {
        return mSectionName;
    }

    public void setSectionName(String mSectionName) {
        this.mSectionName = mSectionName;
    }

    /**
     * This is null when the page was built without a recommend response.
     */
    public MoreRecommendModel getMoreRecommendModel() {
        return mMoreRecommendModel;
    }

    public void setMoreRecommendModel(MoreRecommendModel mRecommendModel) {
        this.mMoreRecommendModel = mRecommendModel;
    }
}
