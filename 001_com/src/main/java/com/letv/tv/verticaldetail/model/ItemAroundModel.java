/*
 * Holds a module built from a title's pre-series plus its section title. getListSize reads the
 * list directly, so setAroundModels must be called with a non-null list before any size query.
 */
package com.letv.tv.verticaldetail.model;

import com.letv.core.model.SeriesModel;

import java.util.List;

public class ItemAroundModel extends BaseVerticalDetailModel implements IHorizontalListModel {
    private List<SeriesModel> mAroundModels;
    private String mSectionName;// list section name


    public List<SeriesModel> getAroundModels() {
        return mAroundModels;
    }

    /**
     * DataUtils passes the DetailModel's own pre-series list here.
     */
    public void setAroundModels(List<SeriesModel> mAroundModels) {
        this.mAroundModels = mAroundModels;
    }

    public String getSectionName() {
        return mSectionName;
    }

    public void setSectionName(String sectionName) {
        this.mSectionName = sectionName;
    }

    @Override
    public int getListSize() {
        return mAroundModels.size();
    }
}
