/*
 * Holds a list of LocalData and a separately set totalSize, plus three category codes 0, 1 and 2.
 */
package com.letv.letvsearch.model;

import java.util.List;

public class LocalSearchResult {
	public static final int CATEGORY_IMAGE = 0;
	public static final int CATEGORY_VIDEO = 1;
	public static final int CATEGORY_AUDIO = 2;
	
	private List<LocalData> dataList;
	private int totalSize;
	
	/**
	 * Replaces the held list with the argument rather than appending, keeps the caller's
	 * reference, and leaves totalSize unchanged.
	 */
	public void addToDataList(List<LocalData> dataList) {
		this.dataList = dataList;
	}
	
	public List<LocalData> getDataList() {
		return dataList;
	}
	
	public int getTotalSize() {
		return totalSize;
	}
	
	public void setTotalSize(int totalSize) {
		this.totalSize = totalSize;
	}
}
