package com.letv.tv.verticaldetail.viewholder;

import android.view.View;

import com.letv.tv.verticaldetail.model.ItemVideoSeriesModel;

/**
 * Declaring the interface for recycler view events
 */
public interface OnRecycleItemClickListener {
    /**
     * 点击事件
     * @param tabSubPosition 当前Tab的子Tab角标
     */
    void onItemClick(int tabSubPosition, ItemVideoSeriesModel itemVideoSeriesModel, View view, int tabPosition);

    /**
     * 焦点监听事件
     */
    void onItemHasFocus(boolean hasFocus, View view, int moduleId);

    /**
     * Forwards a selected position; positions in onItemClick are tab indexes.
     */
    void onSelect(int position);
}
