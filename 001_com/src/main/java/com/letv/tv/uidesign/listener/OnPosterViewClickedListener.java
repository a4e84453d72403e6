package com.letv.tv.uidesign.listener;

import com.letv.tv.uidesign.presenter.Presenter;

public interface OnPosterViewClickedListener<T> {
    /**
     * Called when an action item has been clicked.
     * @param itemViewHolder  The ViewHolder of the clicked item.
     * @param item            The item that was clicked.
     * @param rowViewHolder   The ViewHolder for the row that the item belongs to.
     */
    void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, Presenter.ViewHolder rowViewHolder, T video);
}
