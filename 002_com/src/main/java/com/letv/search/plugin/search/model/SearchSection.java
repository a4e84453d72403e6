/*
 * Groups a title, a list of ResultItem rows and a text buffer for one search section. clone
 * deep-copies the items by cloning each ResultItem, but super.clone copies the builder field as a
 * reference, so the original and the clone share one StringBuffer.
 */
package com.letv.search.plugin.search.model;

import java.util.ArrayList;
import java.util.List;

public final class SearchSection implements Cloneable {
    // 搜索相关栏目.
    private String       title;
    private List<ResultItem> items   = new ArrayList<ResultItem>();
    // 区块内容
    private StringBuffer builder = new StringBuffer();

    /**
     * @return the title
     */
    public final String getTitle() {
        return title;
    }

    /**
     * @param title the title to set
     */
    public final void setTitle(String title) {
        this.title = title;
    }

    /**
     * @return the items
     */
    public final List<ResultItem> getItems() {
        return items;
    }

    /**
     * @return the builder
     */
    public final StringBuffer getBuilder() {
        return builder;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        SearchSection section = (SearchSection) super.clone();
        // Without this new list, both sections would add to and remove from the same list of
        // items.
        section.items = new ArrayList<ResultItem>();
        for (ResultItem item : this.items) {
            section.items.add((ResultItem) item.clone());
        }
        return section;
    }
}
