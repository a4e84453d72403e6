package com.letv.wheel.widget;

import java.util.ArrayList;

/**
 * The values a {@link WheelView} shows.
 */
public class WheelData {
    private final ArrayList<String> values;

    public WheelData(ArrayList<String> values) {
        // Null becomes an empty list; a given list is held, not copied.
        this.values = values == null ? new ArrayList<String>() : values;
    }

    public ArrayList<String> getValues() {
        return values;
    }
}
