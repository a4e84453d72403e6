/*
 * Holds a horizontal row of SeriesModel items and its section title; DataUtils builds it for
 * image-list styles 1 and 4. getListSize reads the list directly, so it must be set to a non-null
 * list before the size is asked.
 */
package com.letv.tv.verticaldetail.model;

import com.letv.core.model.SeriesModel;

import java.util.List;

public class ItemImageListModel extends BaseVerticalDetailModel implements IHorizontalListModel {
    private List<SeriesModel> mSeriesModels;//横向排布的view 封装JavaBean
    private String mSectionName;// list section name


    public List<SeriesModel> getSeriesModels() {
        return mSeriesModels;
    }

    public void setSeriesModels(List<SeriesModel> mRelationModels) {
        this.mSeriesModels = mRelationModels;
    }

    public String getSectionName() {
        return mSectionName;
    }

    public void setSectionName(String mSectionName) {
        this.mSectionName = mSectionName;
    }

    @Override
    public int getListSize() {
        return mSeriesModels.size();
    }
}
