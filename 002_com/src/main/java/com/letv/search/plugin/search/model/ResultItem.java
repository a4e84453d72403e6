/*
 * Holds one selectable result: a label, a selection flag, a list index and a list of ResultEntry
 * records. clone gives the copy its own list holding its own copy of each entry, so changes to one
 * item's entries never reach the other.
 */
package com.letv.search.plugin.search.model;

import java.util.ArrayList;
import java.util.List;

public final class ResultItem implements Cloneable {
    private String            label;

    /**
     * 是否被选中
     */
    private boolean           selected = false;

    /**
     * 列表编号
     */
    private int               index    = -1;

    /**
     * 数据集
     */
    private List<ResultEntry> entries  = new ArrayList<ResultEntry>();

    /**
     * 设置编号
     * @param index
     *            编号
     */
    public final void setIndex(int index) {
        this.index = index;
    }

    /**
     * 设置名称
     * @param label
     *            选项的标签
     */

    public final void setLabel(String label) {
        this.label = label;
    }

    /**
     * 设置是否选中
     * @param selected
     *            是否被选中
     */
    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * @return the selected
     */
    public final boolean isSelected() {
        return selected;
    }

    /**
     * @return the index
     */
    public final int getIndex() {
        return index;
    }

    /**
     * @return the dataset
     */
    public final List<ResultEntry> getEntries() {
        // Returns the live list, not a copy; there is no setter, so entries are filled through
        // this list.
        return entries;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        ResultItem item = (ResultItem) super.clone();
        // super.clone copies only the list reference; replacing it keeps the clone's list
        // separate. ResultEntry.clone is protected but reachable because both classes share this
        // package.
        item.entries = new ArrayList<ResultEntry>();
        for (ResultEntry entry : this.entries) {
            item.entries.add((ResultEntry) entry.clone());
        }
        return item;
    }

    /**
     * 获得名称
     * @return value
     */
    public final String getLabel() {
        return label;
    }
}
