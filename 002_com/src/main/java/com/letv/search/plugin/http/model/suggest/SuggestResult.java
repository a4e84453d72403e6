/*
 * Holds one suggest entry as three strings, a category, a display name and a global id, with plain
 * accessors and a toString that SuggestData uses when it prints its list.
 */
package com.letv.search.plugin.http.model.suggest;

import java.io.Serializable;

/**
 * 主搜suggest结果
 */
public class SuggestResult implements Serializable {
    /**
     * A fixed serialVersionUID keeps already serialized entries readable as long as the field set
     * stays compatible.
     */
    private static final long serialVersionUID = -6809047635238985872L;

    private String category;
    private String name;
    private String globalId;

    public String getCategory() {
        return category;
    }

    public String getGlobalId() {
        return globalId;
    }

    public String getName() {
        return name;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setGlobalId(String globalId) {
        this.globalId = globalId;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "SuggestResult{" +
                "category='" + category + '\'' +
                ", name='" + name + '\'' +
                ", globalId='" + globalId + '\'' +
                '}';
    }
}
