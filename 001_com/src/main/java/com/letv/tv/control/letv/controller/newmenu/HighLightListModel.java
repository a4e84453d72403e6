/*
 * Holds a list of series entries together with the index of the selected one; it has no behaviour
 * beyond the getters and setters that read and replace these two values.
 */
package com.letv.tv.control.letv.controller.newmenu;

import com.letv.core.model.SeriesModel;

import java.util.List;

public class HighLightListModel {
    /**
     * The list is stored by reference, so changes the caller makes to it later show through the
     * getter.
     */
    private List<SeriesModel> mTabModels;
    private int mCurrentSelectPosition;

    public List<SeriesModel> getTabModels() {
        return mTabModels;
    }

    public void setTabModels(List<SeriesModel> mTabModels) {
        this.mTabModels = mTabModels;
    }

    public int getCurrentSelectPosition() {
        return mCurrentSelectPosition;
    }

    public void setCurrentSelectPosition(int mCurrentSelectPosition) {
        this.mCurrentSelectPosition = mCurrentSelectPosition;
    }
}
