package com.letv.tv.wheel.listener;

import com.letv.tv.wheel.model.WheelItem;

import java.util.ArrayList;

/**
 * The data behind a wheel panel: the columns of items under a value of its second wheel, and what
 * the user picked.
 */
public interface WheelDataProvider {
    /** One list of items a column, or null when the value has none. */
    ArrayList<ArrayList<WheelItem>> getSubItems(String value);

    /** The first wheel switched between spelling (true) and category (false) mode. */
    void onModeChanged(boolean primaryFirst);

    /** The values picked in spelling mode, or the items picked in category mode. */
    void onSelectionChanged(boolean primaryFirst, String[] values, ArrayList<WheelItem> items);
}
