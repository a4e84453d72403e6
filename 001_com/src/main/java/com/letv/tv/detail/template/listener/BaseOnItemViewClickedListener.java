package com.letv.tv.detail.template.listener;

import com.letv.tv.detail.template.picker.LinePresenter;
import com.letv.tv.uidesign.presenter.Presenter;

/**
 * A callback to be invoked when an item in a row has been clicked.
 * 基础ClickListener
 */
public interface BaseOnItemViewClickedListener<T> {

    /**
     * Called when an item in the BaseLayout row has been clicked.
     *
     * @param itemViewHolder   The ViewHolder of the Item that has been clicked.
     * @param item             The item that has been clicked.
     * @param rowViewHolder    The ViewHolder of the row that the item belongs to.
     * @param rowItem          The row that the item belongs to.
     */
    void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, LinePresenter.ViewHolder rowViewHolder,
                       T rowItem);
}
