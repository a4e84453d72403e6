package com.letv.tv.wheel.adapter;

/**
 * The adapter of an item wheel before any data came: no items.
 */
public class DefaultWheelAdapter implements WheelAdapter {
    @Override
    public String getItem(int index) {
        return null;
    }

    @Override
    public int getItemsCount() {
        // Zero items: a wheel with this adapter draws no text and ignores setCurrentItem.
        return 0;
    }

    @Override
    public int getMaximumLength() {
        return 0;
    }
}
