/*
 * Row model holding a list of SeriesModel items and a section title, on top of the shared template
 * fields.
 */
package com.letv.tv.detail.model;

import com.letv.core.model.SeriesModel;

import java.util.List;

/**
 * 横向环绕item数据模型
 */
public class ItemAroundModel extends BaseVerticalDetailModel implements IHorizontalListModel {
    private List<SeriesModel> mAroundModels;

    public List<SeriesModel> getAroundModels() {
        return mAroundModels;
    }

    public void setAroundModels(List<SeriesModel> aroundModels) {
        this.mAroundModels = aroundModels;
    }

    /**
     * setAroundModels must have stored a non-null list first. Otherwise the size call throws a
     * NullPointerException.
     */
    @Override
    public int getListSize() {
        return mAroundModels.size();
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

    private String mSectionName;
}
