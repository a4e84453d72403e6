package com.letv.tv.wheel.adapter;

/**
 * Wheel adapter interface
 */
public interface WheelAdapter {

	/**
	 * Text for the item at index.
	 */
	String getItem(int index);

	/**
	 * Gets items count
	 * @return the count of wheel items
	 */
	int getItemsCount();

	/**
	 * Gets maximum item length. It is used to determine the wheel width.
	 * If -1 is returned there will be used the default wheel width.
	 * @return the maximum item length or -1
	 */
	int getMaximumLength();

}
