/*
 * Callback contract for series items: selection and focus by position, and clicks that carry the
 * clicked series model.
 */
package com.letv.tv.detail.listener;

import android.view.View;

import com.letv.core.model.ItemVideoSeriesModel;

public interface OnSeriesItemClickListener {
    void onSelect(int position);

    void onItemHasFocus(boolean hasFocus, View view, int position);

    void onItemClick(ItemVideoSeriesModel model, View view, int position);

}
