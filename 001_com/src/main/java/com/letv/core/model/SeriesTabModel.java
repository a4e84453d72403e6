/*
 * Describes one tab of an episode selector: either fixed display text or an episode range, plus
 * the number of items per page. getDisplayName uses the text when present and otherwise formats
 * the range.
 */
package com.letv.core.model;

import android.text.TextUtils;

public class SeriesTabModel {


    /**
     * displayText为空时，直接通过minEisode和maxEisode拼装displayName
     */

    private String displayText;

    private int minEisode;

    private int maxEisode;

    private int mItemCount;

    public SeriesTabModel() {

    }

    public SeriesTabModel(String content, int countPerPage) {
        this.displayText = content;
        this.mItemCount = countPerPage;
    }

    public SeriesTabModel(int minEisode, int maxEisode, int countPerPage) {
        this.minEisode = minEisode;
        this.maxEisode = maxEisode;
        this.mItemCount = countPerPage;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so either falls through to the range. A range of
     * 1 to 20 gives "1-20集", while equal bounds such as 5 and 5 give just "5" without the suffix.
     * A model built with the no-argument constructor yields "0".
     */
    public String getDisplayName() {
        if (!TextUtils.isEmpty(displayText))
            return displayText;

        if (minEisode != maxEisode) {
            return minEisode + "-" + maxEisode + "集";
        } else {
            return minEisode + "";
        }
    }

    public String getDisplayText() {
        return displayText;
    }

    public void setDisplayText(String displayName) {
        this.displayText = displayName;
    }

    public int getMinEisode() {
        return minEisode;
    }

    public void setMinEisode(int minEisode) {
        this.minEisode = minEisode;
    }

    public int getMaxEisode() {
        return maxEisode;
    }

    public void setMaxEisode(int maxEisode) {
        this.maxEisode = maxEisode;
    }

    public int getmItemCount() {
        return mItemCount;
    }

    public void setmItemCount(int mItemCount) {
        this.mItemCount = mItemCount;
    }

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
