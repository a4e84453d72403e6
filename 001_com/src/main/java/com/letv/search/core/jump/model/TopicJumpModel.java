/*
 * Describes a topic to jump to as ForwardMap entries: the id, type and sub category as Strings,
 * and the category id as an Integer.
 */
package com.letv.search.core.jump.model;

import com.letv.search.core.plugin.bridge.ForwardMap;

public class TopicJumpModel extends ForwardMap {
	private static final String KEY_TOPIC_ID = "topicId";
	private static final String KEY_TYPE     = "type";
	private static final String KEY_CID      = "categoryId";
	private static final String KEY_SUB_CID  = "subCategoryId";

	public String getTopicId() {
		return getString(KEY_TOPIC_ID);
	}

	public void setTopicId(String topicId) {
		this.put(KEY_TOPIC_ID, topicId);
	}

	public String getType() {
		return getString(KEY_TYPE);
	}

	public void setType(String type) {
		this.put(KEY_TYPE, type);
	}

	/**
	 * Falls back to 0 when the entry is absent or not an Integer.
	 */
	public int getCategoryId() {
		return getInt(KEY_CID, 0);
	}

	public void setCategoryId(int categoryId) {
		this.put(KEY_CID, categoryId);
	}

	public String getSubCategoryId() {
		return getString(KEY_SUB_CID);
	}

	public void setSubCategoryId(String subCategoryId) {
		this.put(KEY_SUB_CID, subCategoryId);
	}
}
