/*
 * Callback contract for a list that reports item selection, item focus changes and item clicks by
 * position.
 */
package com.letv.tv.detail.listener;

import android.view.View;

public interface IRecyclerStateChangeListener {
    void onSelect(int position);

    void onItemHasFocus(boolean hasFocus, View view, int position);

    void onItemClick(View view, int position);


}
