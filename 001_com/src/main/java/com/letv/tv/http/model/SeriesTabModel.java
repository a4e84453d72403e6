/*
 * Describes one tab of an episode selector: either a fixed label or a range of episode numbers,
 * plus an item count. getDisplayName chooses what the tab shows, preferring the label and
 * otherwise formatting the range.
 */
package com.letv.tv.http.model;

import android.text.TextUtils;

public class SeriesTabModel {
	private String displayText;
	private int minEisode, maxEisode;
	/**
	 * Not read by getDisplayName; it only travels with the tab for whoever builds its contents.
	 */
	private int mItemCount;

	public SeriesTabModel() {
		super();
	}

	/**
	 * Leaves both episode bounds at 0, so if the label given is null or empty, getDisplayName
	 * falls back to "0".
	 */
	public SeriesTabModel(String displayText, int mItemCount) {
		this.displayText = displayText;
		this.mItemCount = mItemCount;
	}

	/**
	 * Range form; with no label set, getDisplayName formats these bounds.
	 */
	public SeriesTabModel(int minEisode, int maxEisode, int mItemCount) {
		this.minEisode = minEisode;
		this.maxEisode = maxEisode;
		this.mItemCount = mItemCount;
	}

	/**
	 * 获得"1  -  12"形式label，有displayText时直接返回displayText
	 */
	public String getDisplayName() {
		// TextUtils.isEmpty treats null and "" alike. Otherwise min 1 and max 12 give "1  -  12",
		// and min 5 equal to max 5 gives just "5".
		if (!TextUtils.isEmpty(displayText)) return displayText;
		else return minEisode != maxEisode ? minEisode + "  -  " + maxEisode : "" + minEisode;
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
