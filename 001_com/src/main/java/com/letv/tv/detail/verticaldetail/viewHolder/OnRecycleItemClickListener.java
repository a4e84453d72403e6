/*
 * Callbacks for item clicks, selection changes and focus changes in a list of video series items.
 */
package com.letv.tv.detail.verticaldetail.viewHolder;

import android.view.View;

import com.letv.core.model.ItemVideoSeriesModel;

public interface OnRecycleItemClickListener {
    void onItemClick(int position, ItemVideoSeriesModel itemModel, View view, int viewType);

    void onSelect(int viewType);

    void onItemHasFocus(boolean hasFocus, View view, int strPositon);
}
