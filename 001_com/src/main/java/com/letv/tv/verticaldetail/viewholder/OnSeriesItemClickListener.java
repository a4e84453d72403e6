/*
 * Callbacks from episode cells: a click carrying the episode list model and view, focus changes,
 * and a selection by position.
 */
package com.letv.tv.verticaldetail.viewholder;

import android.view.View;

import com.letv.tv.verticaldetail.model.ItemVideoSeriesModel;

public interface OnSeriesItemClickListener {
    /**
     * 点击事件
     */
    void onItemClick(ItemVideoSeriesModel itemVideoSeriesModel, View view, int moduleId);

    /**
     * 焦点监听事件
     */
    void onItemHasFocus(boolean hasFocus, View view, int moduleId);

    void onSelect(int position);
}
