/*
 * Row model holding a list of DetailActorModel entries and a section title, on top of the shared
 * template fields.
 */
package com.letv.tv.detail.model;

import com.letv.core.model.DetailActorModel;

import java.util.List;

/**
 * 横向圆形图片数据模型
 */
public class ItemCircleImageModel extends BaseVerticalDetailModel implements IHorizontalListModel {

    private String mSectionName;
    /**
     * 演员列表
     */
    private List<DetailActorModel> mModelList;


    public List<DetailActorModel> getModelList() {
        return mModelList;
    }

    public void setModelList(List<DetailActorModel> modelList) {
        this.mModelList = modelList;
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
     * Requires setModelList to have stored a non-null list first. The count is the list's size,
     * e.g. three actors give 3.
     */
    @Override
    public int getListSize() {
        return mModelList.size();
    }
}
