/*
 * Callbacks from actor list items: a click carrying the actor model, focus changes, and a
 * selection by position.
 */
package com.letv.tv.verticaldetail.viewholder;

import android.view.View;

import com.letv.core.model.DetailActorModel;

public interface OnActorListItemClickListener {
    /**
     * 点击事件
     */
    void onItemClick(DetailActorModel itemVideoSeriesModel, View view, int moduleId);

    /**
     * 焦点监听事件
     */
    void onItemHasFocus(boolean hasFocus, View view, int moduleId);

    void onSelect(int position);
}
