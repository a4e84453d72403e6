/*
 * Holds the actor entries and section title for a circular-image list module. getListSize
 * dereferences the list, so setModelList must supply a non-null list first.
 */
package com.letv.tv.verticaldetail.model;

import com.letv.core.model.DetailActorModel;

import java.util.List;

public class ItemCircleImageModel extends BaseVerticalDetailModel implements IHorizontalListModel {
    private List<DetailActorModel> mModelList;
    private String mSectionName;// list section name


    public List<DetailActorModel> getModelList() {
        return mModelList;
    }

    /**
     * DataUtils passes a list with role-"1" actors already removed.
     */
    public void setModelList(List<DetailActorModel> modelList) {
        this.mModelList = modelList;
    }

    public String getSectionName() {
        return mSectionName;
    }

    public void setSectionName(String directorName) {
        this.mSectionName = directorName;
    }

    @Override
    public int getListSize() {
        return mModelList.size();
    }
}
