/*
 * Callback for an item click, given the item's view holder, the item, and its row and column
 * positions.
 */
package com.letv.tv.uidesign.listener;

import com.letv.tv.uidesign.presenter.Presenter;

public interface OnItemViewClickedListener {
    public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, int rowPosition, int columnPosition);
}
