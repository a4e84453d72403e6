/*
 * On each row selection in the detail grid, reads the digit of sessionId at the selected row
 * position and posts it on EventBus as a PositionHolder. This tells subscribers which kind of
 * section has focus. For example, with sessionId "0125", selecting position 2 posts index 2, the
 * cast row.
 */
package com.letv.search.plugin.detail.leanback.fragment;

import android.support.v17.leanback.widget.OnChildViewHolderSelectedListener;
import android.support.v7.widget.RecyclerView;

import com.letv.search.plugin.detail.leanback.data.PositionHolder;

import org.greenrobot.eventbus.EventBus;

final class DetailItemSelectListener extends OnChildViewHolderSelectedListener {

    final DetailFragment fragment;
    
    final String sessionId;

    DetailItemSelectListener(DetailFragment host, String sessionId) {
        fragment = host;
        this.sessionId = sessionId;
    }

    @Override
    public final void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder itemViewHolder, 
            int position, int subposition) {
        int index = Integer.parseInt("" + sessionId.charAt(position));
        EventBus.getDefault().post(new PositionHolder(index));
    }
}
