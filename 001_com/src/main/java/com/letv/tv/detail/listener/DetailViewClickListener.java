/*
 * Callback contract for a detail screen: item selection, focus and clicks by position, plus focus
 * changes and clicks on a small video window view.
 */
package com.letv.tv.detail.listener;

import android.view.View;

public interface DetailViewClickListener {
    void onSelect(int position);

    void onItemHasFocus(boolean hasFocus, View view, int position, int positionSmall);

    void onVideoSmallWindowClick(View view);

    void onItemClick(View view, int position);

    void onVideoSmallWindowFocusChanged(boolean hasFocus, View view);

    void callbackView(View mAppViewLayer, View v);
}
