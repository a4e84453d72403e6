/*
 * Callback carrying a single visibility flag on selection.
 */
package com.letv.tv2.plugin.widget;

public interface OnSelectedListener {
    void onSelected(boolean visible);
}
