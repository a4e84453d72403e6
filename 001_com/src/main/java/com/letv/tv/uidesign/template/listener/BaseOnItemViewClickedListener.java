/*
 * Callback for a click on an item inside a row, passing the item, its holder, the row holder and
 * the row typed as T.
 */
package com.letv.tv.uidesign.template.listener;

import com.letv.tv.uidesign.presenter.Presenter;
import com.letv.tv.uidesign.template.picker.LinePresenter;

public abstract interface BaseOnItemViewClickedListener<T> {
    public abstract void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, LinePresenter.ViewHolder rowViewHolder, T row);
}
