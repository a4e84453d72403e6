package com.letv.plugin.menuview.widget.adapter;

import java.util.List;

/**
 * The entries of one MenuView column as a wheel's texts.
 */
public class ItemDataAdapter implements WheelAdapter {

    private final List<String> items;

    public ItemDataAdapter(List<String> items) {
        this.items = items;
    }

    @Override
    public String getItem(int index) {
        // Out-of-range indices, which non-cyclic wheels ask for at their ends, give null instead
        // of throwing.
        return index >= 0 && index < getItemsCount() ? items.get(index) : null;
    }

    @Override
    public int getItemsCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getMaximumLength() {
        int max = 0;
        for (int i = 0; i < getItemsCount(); i++) {
            // Counted in chars; entries must not be null. With no entries the result is 0.
            max = Math.max(max, items.get(i).length());
        }
        return max;
    }
}
