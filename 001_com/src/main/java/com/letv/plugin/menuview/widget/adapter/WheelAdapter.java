/*
 * Contract for wheel data given as text: label by index, item count and longest label length.
 */
package com.letv.plugin.menuview.widget.adapter;

public interface WheelAdapter {
    public String getItem(int index);

    public int getItemsCount();

    int getMaximumLength();
}
