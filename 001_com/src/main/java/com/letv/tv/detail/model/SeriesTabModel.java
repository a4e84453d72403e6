/*
 * Describes one episode tab, either by a fixed display text or by a min and max episode, plus an
 * item count. getDisplayName uses the text when it is present and otherwise builds a label from
 * the range. The three constructors create an empty tab, a text tab or a range tab.
 */
package com.letv.tv.detail.model;

import android.text.TextUtils;

/**
 * 分集tab数据模型
 */
public class SeriesTabModel  {

    public SeriesTabModel() {
    }

    /**
     * Leaves both episode bounds at 0, so an empty displayText would make the tab's name "0".
     */
    public SeriesTabModel(String displayText, int mItemCount) {
        this.displayText = displayText;
        this.mItemCount = mItemCount;
    }

    /**
     * 直接展示名字
     */
    private String displayText;
    /**
     * 最小集数
     */
    private int minEisode;

    /**
     * 最大集数
     */

    private int maxEisode;

    /**
     * tab中平均的item个数
     */


    private int mItemCount;

    /**
     * Leaves displayText null, so getDisplayName builds the label from the range.
     */
    public SeriesTabModel(int minEisode, int maxEisode, int itemCount) {
        this.minEisode = minEisode;
        this.maxEisode = maxEisode;
        this.mItemCount = itemCount;
    }

    /**
     * 展示名字
     */
    public String getDisplayName() {
        String name;
        // A null or empty displayText falls through to the range. Examples: min 1 and max 20 give
        // "1-20集", while min 5 and max 5 give "5" with no suffix.
        if (!TextUtils.isEmpty(displayText)) {
            name = displayText;
        } else {
            if (minEisode == maxEisode) {
                // 1集
                name = minEisode + "";
            } else {
                //[数字]-[数字]集
                name = minEisode + "-" + maxEisode + "集";
            }
        }
        return name;
    }

    public String getDisplayText() {
        return displayText;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public int getMinEisode() {
        return minEisode;
    }

    public void setMinEisode(int mMinEisode) {
        this.minEisode = mMinEisode;
    }

    public int getMaxEisode() {
        return maxEisode;
    }

    public void setMaxEisode(int mMaxEisode) {
        this.maxEisode = mMaxEisode;
    }


    /**
     * @return the mItemCount
     */
    public int getmItemCount() {
        return mItemCount;
    }


    /**
     * @param mItemCount the mItemCount to set
     */
    public void setmItemCount(int mItemCount) {
        this.mItemCount = mItemCount;
    }

    /**
     * Prints all four fields, including the raw displayText rather than the computed display name.
     */
    @Override
    public String toString() {
        return "SeriesTabModel{" +
                "displayText='" + displayText + '\'' +
                ", minEisode=" + minEisode +
                ", maxEisode=" + maxEisode +
                ", mItemCount=" + mItemCount +
                '}';
    }
}
