/*
 * Holds a list of SeriesTabModel with the selected position and a section name, and reports the
 * list's size as a horizontal list.
 */
package com.letv.core.model;

import java.util.List;

public class ItemSeriesTabListModel implements IHorizontalListModel {

    private List<SeriesTabModel> mSeriesTabModels;
    /**
     * Defaults to 0; nothing here checks it against the list size.
     */
    private int mCurrentSelectPosition;
    private String mSectionName;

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

    /**
     * The tab list starts null, so setSeriesTabModels must run before this or it throws
     * NullPointerException.
     */
    @Override
    public int getListSize() {
        return mSeriesTabModels.size();
    }
}
