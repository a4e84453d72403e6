package com.letv.tv.adapter;

/**
 * The older detail pages' gallery measures: the height under a gallery item's picture (its
 * shadow), which the focus frame leaves out; reset when a detail page closes.
 */
public class LayoutConfig {
    public static int itemExtraHeight;

    public static void reset() {
        itemExtraHeight = 0;
    }
}
