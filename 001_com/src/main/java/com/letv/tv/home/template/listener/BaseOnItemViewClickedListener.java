/*
 * Callback for a click on an item inside a row, with the item's and the row's view holders.
 */
package com.letv.tv.home.template.listener;

import com.letv.tv.home.template.picker.LinePresenter;
import com.letv.tv.uidesign.presenter.Presenter;

public interface BaseOnItemViewClickedListener<T> {

  void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, LinePresenter.ViewHolder rowViewHolder, T row);
}
