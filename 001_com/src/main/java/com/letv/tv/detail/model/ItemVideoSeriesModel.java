/*
 * Episode row model built around a DetailModel, with a section title, the id of the last played
 * video and the current play position. Its list size is a fixed 0.
 */
package com.letv.tv.detail.model;

import com.letv.core.model.DetailModel;

/**
 * 视频选集数据模型
 */
public class ItemVideoSeriesModel extends BaseVerticalDetailModel implements IHorizontalListModel{


    public DetailModel getDetailModel() {
        return mDetailModel;
    }

    public void setDetailModel(DetailModel detailModel) {
        this.mDetailModel = detailModel;
    }

    private DetailModel mDetailModel;
    //用户上次播放的videoId
    private String mLastTimePlayVideoId;

    /**
     * Always 0. The result does not depend on mDetailModel or on any other field.
     */
    @Override
    public int getListSize() {
        return 0;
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

    public String getLastTimePlayVideoId() {
        return mLastTimePlayVideoId;
    }

    public void setLastTimePlayVideoId(String lastTimePlayVideoId) {
        this.mLastTimePlayVideoId = lastTimePlayVideoId;
    }

    /**
     * 播放位置
     */
    public int getPlayPosition() {
        return mCurrentPlayPosition;
    }

    /**
     * Writes the value that getPlayPosition returns; it is 0 until set.
     */
    public void setPlayPosition(int playPosition) {
        this.mCurrentPlayPosition = playPosition;
    }

    //用户当前位置
    private int mCurrentPlayPosition;
}
