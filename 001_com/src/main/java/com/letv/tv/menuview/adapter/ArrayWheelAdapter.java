/*
 * Wraps a list as a wheel adapter: items are shown through their toString, counted by list size,
 * and measured for the longest text so a wheel can size itself.
 */
package com.letv.tv.menuview.adapter;

import java.util.ArrayList;

/**
 * The simple Array wheel adapter
 * ArrayWheelAdapter
 *
 */
public class ArrayWheelAdapter<T> implements WheelAdapter {
    
    // items
    private final ArrayList<T> items;
      
    /**
     * Constructor
     * @param items the list of items
     */
    public ArrayWheelAdapter(ArrayList<T> items) {
        this.items = items;
    }

    /**
     * Out-of-range indexes, such as -1 or the list size, give null instead of throwing.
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

    @Override
    public int getMaximumLength() {
        
        int maxLength = 0;
        // A null or empty list gives 0; each item is cast to String, so the list must hold
        // strings.
        if (items != null && items.size() > 0) {

            // Keeps the first longest item and skips null items: for "a", "abc", "ab" the index
            // moves to 1 and the result is 3.
            int targetIndex = 0;
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) != null && items.get(targetIndex) != null
                        && ((String) items.get(i)).length() > ((String) items.get(targetIndex)).length()) {
                    targetIndex = i;
                }
            }
            
            if (items.get(targetIndex) != null) {
                maxLength = ((String) items.get(targetIndex)).length();
            }
        }
        return maxLength;
        
    }
}
