/*
 * Holds the series module: the whole DetailModel, the section title, the video id played last time
 * and the current play position. The two playback fields start as null and 0 and are only changed
 * through their setters. getListSize returns 0 whatever the model holds, so the list-size contract
 * reports no items for this module.
 */
package com.letv.tv.verticaldetail.model;

import com.letv.core.model.DetailModel;

public class ItemVideoSeriesModel extends BaseVerticalDetailModel implements IHorizontalListModel {

    private DetailModel mDetailModel;// 二级详情页 展现的model来源，依赖 DetailModel
    private String mSectionName;//section name class tag
    /**
     * This stores an id of the same kind that getIndexOfCurrentPlayingVideo matches against series
     * video ids.
     */
    private String mLastTimePlayVideoId;//上次播放视频id peso
    private int mCurrentPlayPosition;  //当前播放剧集位置

    public DetailModel getDetailModel() {
        return mDetailModel;
    }

    public void setDetailModel(DetailModel mModel) {
        this.mDetailModel = mModel;
    }

    public String getSectionName() {
        return mSectionName;
    }

    public void setSectionName(String mSectionName) {
        this.mSectionName = mSectionName;
    }

    public String getLastTimePlayVideoId() {
        return mLastTimePlayVideoId;
    }

    public void setLastTimePlayVideoId(String mLastTimePlayVideoId) {
        this.mLastTimePlayVideoId = mLastTimePlayVideoId;
    }

    public int getPlayPosition() {
        return mCurrentPlayPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.mCurrentPlayPosition = playPosition;
    }

    @Override
    public int getListSize() {
        // This is a constant 0, not derived from the DetailModel's series.
        return 0;
    }
}
