/*
 * Callback for a change of selected item inside a row, with the item's and the row's view holders.
 */
package com.letv.tv.home.template.listener;

import com.letv.tv.home.template.picker.LinePresenter;
import com.letv.tv.uidesign.presenter.Presenter;

public interface BaseOnItemViewSelectedListener<T> {

  void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item, LinePresenter.ViewHolder rowViewHolder, T row);
}
