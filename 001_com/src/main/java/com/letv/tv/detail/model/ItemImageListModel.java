/*
 * Row model holding a list of SeriesModel images and a section title, on top of the shared
 * template fields.
 */
package com.letv.tv.detail.model;

import com.letv.core.model.SeriesModel;

import java.util.List;

/**
 * 横向图片模型
 */
public class ItemImageListModel extends BaseVerticalDetailModel implements IHorizontalListModel {
    private List<SeriesModel> mSeriesModels;
    private String mSectionName;

    public List<SeriesModel> getSeriesModels() {
        return mSeriesModels;
    }

    public void setSeriesModels(List<SeriesModel> seriesModels) {
        this.mSeriesModels = seriesModels;
    }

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
     * Needs setSeriesModels to have stored a non-null list beforehand. Otherwise the size call
     * throws a NullPointerException.
     */
    @Override
    public int getListSize() {
        return mSeriesModels.size();
    }
}
