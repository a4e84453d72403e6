/*
 * Row model for episode tabs: a list of SeriesTabModel entries, a section title and the index of
 * the selected tab. Unlike the other row models it does not extend BaseVerticalDetailModel, so it
 * has no template fields.
 */
package com.letv.tv.detail.model;

import java.util.List;

/**
 * 选集横向数据模型
 */
public class ItemSeriesTabListModel implements IHorizontalListModel {


    private List<SeriesTabModel> mSeriesTabModels;
    private String mSectionName;

    /**
     * Defaults to 0. Nothing here checks the value against the list size.
     */
    private int mCurrentSelectPosition;

    public List<SeriesTabModel> getSeriesTabModels() {
        return mSeriesTabModels;
    }

    public void setSeriesTabModels(List<SeriesTabModel> seriesTabModels) {
        this.mSeriesTabModels = seriesTabModels;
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
     * 当前选中条目
     */
    public int getCurrentSelectPosition() {
        return mCurrentSelectPosition;
    }

    public void setCurrentSelectPosition(int currentSelectPosition) {
        this.mCurrentSelectPosition = currentSelectPosition;
    }
    /**
     * Throws a NullPointerException until setSeriesTabModels stores a non-null list.
     */
    @Override
    public int getListSize() {
        return mSeriesTabModels.size();
    }
}
