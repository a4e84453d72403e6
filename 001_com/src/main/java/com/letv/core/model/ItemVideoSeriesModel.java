/*
 * Adds to BaseVerticalDetailModel a DetailModel, the current play position, a section name and the
 * id of the last played video, and takes part in horizontal list sizing.
 */
package com.letv.core.model;

public class ItemVideoSeriesModel extends BaseVerticalDetailModel implements IHorizontalListModel {

    private DetailModel mDetailModel;

    /**
     * Starts at 0 and is read and written through getPlayPosition and setPlayPosition, whose names
     * differ from the field's.
     */
    private int mCurrentPlayPosition;

    private String mSectionName;

    private String mLastTimePlayVideoId;


    public DetailModel getDetailModel() {
        return mDetailModel;
    }

    public void setDetailModel(DetailModel mDetailModel) {
        this.mDetailModel = mDetailModel;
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

    public void setPlayPosition(int mCurrentPlayPosition) {
        this.mCurrentPlayPosition = mCurrentPlayPosition;
    }

    /**
     * Always reports 0, whatever the DetailModel holds.
     */
    @Override
    public int getListSize() {
        return 0;
    }
}
