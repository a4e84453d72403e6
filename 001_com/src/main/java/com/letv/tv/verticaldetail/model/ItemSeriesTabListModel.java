/*
 * Holds the list of series tabs with a section title and the selected tab position. It does not
 * extend BaseVerticalDetailModel, so it carries no template id, module name or report state.
 * mCurrentSelectPosition starts at 0 until setCurrentSelectPosition is called. getListSize
 * dereferences the tab list, so setSeriesTabModels must come first.
 */
package com.letv.tv.verticaldetail.model;

import com.letv.tv.http.model.SeriesTabModel;

import java.util.List;

public class ItemSeriesTabListModel implements IHorizontalListModel {
    private List<SeriesTabModel> mSeriesTabModels;
    private String mSectionName;//list section name class tag

    /**
     * This is not checked against the list, so the caller keeps it within 0 and size minus one.
     */
    private int mCurrentSelectPosition;     //当前选中的item position

    public List<SeriesTabModel> getSeriesTabModels() {
        return mSeriesTabModels;
    }

    public void setSeriesTabModels(List<SeriesTabModel> mSeriesTabModels) {
        this.mSeriesTabModels = mSeriesTabModels;
    }

    public String getSectionName() {
        return mSectionName;
    }

    public void setSectionName(String mSectionName) {
        this.mSectionName = mSectionName;
    }

    public int getCurrentSelectPosition() {
        return mCurrentSelectPosition;
    }

    public void setCurrentSelectPosition(int mCurrentSelectPosition) {
        this.mCurrentSelectPosition = mCurrentSelectPosition;
    }

    @Override
    public int getListSize() {
        return mSeriesTabModels.size();
    }
}
