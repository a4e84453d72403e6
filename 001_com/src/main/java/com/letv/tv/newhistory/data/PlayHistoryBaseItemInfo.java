/*
 * Serializable row model for the history and collection lists. The layout type is fixed at
 * construction, while the label, payload, unique id, time group and page index are set afterwards
 * through plain setters.
 */
package com.letv.tv.newhistory.data;

import java.io.Serializable;

public class PlayHistoryBaseItemInfo implements Serializable {
	private static final long serialVersionUID = -7062403441537687923L;

	/**
	 * Final and set only by the constructor. The shown code uses 1 for a history entry, 2 for a
	 * header row, 3 for a collected video and 4 for a collected special.
	 */
	private final int itemType; // 对应布局界面
	
	//标签
	private PlayLabelInfo labelInfo;
	
	//携带的数值Model
	private Object data;
	
	//对象唯一 ID
	private long objUniqueId = 0;
	
	//对象类型（1:今天 2:一周内 3:更早）
	private int objType;
	
	private int itemPageIndex;
	

	public PlayHistoryBaseItemInfo(int itemType) {
		this.itemType = itemType;
	}

	public int getItemType() {
		return itemType;
	}

	public PlayLabelInfo getLabelInfo() {
		return labelInfo;
	}

	public void setLabelInfo(PlayLabelInfo labelInfo) {
		this.labelInfo = labelInfo;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public long getObjUniqueId() {
		return objUniqueId;
	}

	/**
	 * 0 means "no key": removal and focus lookup in the manager refuse a key of 0.
	 */
	public void setObjUniqueId(long objUniqueId) {
		this.objUniqueId = objUniqueId;
	}

	public int getObjType() {
		return objType;
	}

	public void setObjType(int objType) {
		this.objType = objType;
	}

	public int getItemPageIndex() {
		return itemPageIndex;
	}

	public void setItemPageIndex(int itemPageIndex) {
		this.itemPageIndex = itemPageIndex;
	}
}
