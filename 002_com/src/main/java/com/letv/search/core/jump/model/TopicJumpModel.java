/*
 * Keeps a topic jump's ids and type as entries in the inherited ForwardMap, under fixed string
 * keys. Category id is the only int; the rest are strings.
 */
package com.letv.search.core.jump.model;

import com.letv.search.core.plugin.bridge.ForwardMap;

public class TopicJumpModel extends ForwardMap {
    private static final String KEY_CID = "categoryId";
    private static final String KEY_SUB_CID = "subCategoryId";
    private static final String KEY_TOPIC_ID = "topicId";
    private static final String KEY_TYPE = "type";

    /**
     * Passes 0 as the default, so an unset category id reads back as 0.
     */
    public int getCategoryId() {
        return getInt("categoryId", 0);
    }

    public String getSubCategoryId() {
        return getString("subCategoryId");
    }

    public String getTopicId() {
        return getString("topicId");
    }

    public String getType() {
        return getString("type");
    }

    public void setCategoryId(int categoryId) {
        put("categoryId", categoryId);
    }

    public void setSubCategoryId(String subCategoryId) {
        put("subCategoryId", subCategoryId);
    }

    public void setTopicId(String topicId) {
        put("topicId", topicId);
    }

    /**
     * The type is a free-form string; nothing here limits its values.
     */
    public void setType(String type) {
        put("type", type);
    }
}
