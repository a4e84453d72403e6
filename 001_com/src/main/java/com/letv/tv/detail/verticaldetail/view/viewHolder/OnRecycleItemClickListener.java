package com.letv.tv.detail.verticaldetail.view.viewHolder;

import android.view.View;

import com.letv.core.model.ItemVideoSeriesModel;

/**
 * Callbacks for episode items; positions are of the item's parent level, not of the item within
 * it.
 */
public interface OnRecycleItemClickListener {
    /**
     * item点击事件
     *
     * @param model        数据对象
     * @param parentView   点击item
     * @param level        点击item所在父级位置
     * @param itemPosition item父级位置
     */
    void onItemClick(int level, ItemVideoSeriesModel model, View parentView,
                     int itemPosition);

    /**
     * 选中事件
     *
     * @param position item父级位置
     */
    void onSelect(int position);

    /**
     * item获焦事件
     *
     * @param hasFocus     是否获焦
     * @param parentView   获焦item
     * @param itemPosition item父级位置
     */
    void onItemHasFocus(boolean hasFocus, View parentView, int itemPosition);

}
