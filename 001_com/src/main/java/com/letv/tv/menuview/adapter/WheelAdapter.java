package com.letv.tv.menuview.adapter;

/**
 * Simple wheel adapter interface
 * WheelAdapter
 *
 */
public interface WheelAdapter {

    /**
     * Returns the text of the item at index, for 0 to getItemsCount()-1.
     */
    public String getItem(int index);
    
    public int getItemsCount();

	public int getMaximumLength();
}
