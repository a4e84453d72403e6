package com.letv.tv.detail.template.listener;

import com.letv.tv.detail.template.picker.LinePresenter;
import com.letv.tv.uidesign.presenter.Presenter;

/**
 * A callback to be invoked when an item in the BaseLayout has been selected.
 * 基础SelectListener
 */
public interface BaseOnItemViewSelectedListener<T> {
    /**
     * Called when an item in the BaseLayout row has been selected.
     *
     * @param itemViewHolder   The ViewHolder for the selected Item.
     * @param item             The selected item.
     * @param rowViewHolder    The ViewHolder for the selected row.
     * @param row              The selected row.
     */
    void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item, LinePresenter.ViewHolder rowViewHolder,
                        T row);
}
