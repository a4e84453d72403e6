/*
 * Adapts an ArrayList to the string-based WheelAdapter, turning each item into text with toString.
 * Out-of-range lookups return null rather than throwing, and the widest entry is found by
 * comparing string lengths.
 */
package com.letv.plugin.menuview.widget.adapter;

import java.util.ArrayList;

public class ArrayWheelAdapter<T> implements WheelAdapter {
    public static final int DEFAULT_LENGTH = -1;
    private ArrayList<T> items;
    private int length;

    public ArrayWheelAdapter(ArrayList<T> items, int length) {
        this.items = items;
        this.length = length;
    }

    public ArrayWheelAdapter(ArrayList<T> items) {
        this(items, DEFAULT_LENGTH);
    }

    /**
     * Returns null for any index outside 0..size-1, so callers must handle a null label.
     */
    public String getItem(int index) {
        if (index >= 0 && index < items.size()) {
            return items.get(index).toString();
        }
        return null;
    }

    public int getItemsCount() {
        return items.size();
    }

    /**
     * Linear scan keeps the index of the longest string, and ties keep the earlier one:
     * ["a","ccc","bb"] gives index 1 and length 3. A null or empty list gives 0.
     */
    public int getMaximumLength() {
        int len = 0;
        if (items != null && items.size() > 0) {
            int maxIndex = 0;
            for (int index = 1; index < items.size(); index++) {

                String maxItem = items.get(maxIndex).toString();
                String indexItem = items.get(index).toString();
                maxIndex = indexItem.length() > maxItem.length() ? index : maxIndex;
            }
            len = items.get(maxIndex).toString().length();
        }
        return len;
    }
}
