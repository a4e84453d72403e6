package com.letv.tv.wheel.adapter;

/**
 * The simple Array wheel adapter
 * 
 * @param <T>
 *            the element type
 */
public class ArrayWheelAdapter<T> implements WheelAdapter {

    // items
    private T[] items;
    /**
     * -1 means no minimum length was given.
     */
    public static final int DEFAULT_LENGTH = -1;
    // length
    private int length = DEFAULT_LENGTH;

    /**
     * Constructor
     * 
     * @param items
     *            the items
     */
    public ArrayWheelAdapter(T[] items,int length) {
        this.items = items;
        this.length = length;
    }

    public ArrayWheelAdapter(T[] items) {
        this(items, DEFAULT_LENGTH);
    }

    @Override
    public String getItem(int index) {
        // Out-of-range index or null array gives null; a null element would throw
        // NullPointerException.
        if (items != null && index >= 0 && index < items.length) {
            return items[index].toString();
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return items != null ? items.length : 0;
    }

	@Override
	public int getMaximumLength() {
		// Overwrites the length field, so the value carries over between calls.
		for (int i = 0; i < getItemsCount(); i++) {
			int lengthtemp = items[i].toString().length();
			if (lengthtemp > length) {
				length = lengthtemp;
			}
		}
		// Returns the length of the longest text, e.g. "abc" gives 3; with no items and no
		// minimum length given, -1.
		return length;
	}
}
