/*
 * Creates the app cards of the app-store row. createView inflates an item_app layout, wires it to
 * the adapter's item listener and binds the result at the given index, while getWidth and
 * getHeight give the card size in pixels.
 */
package com.letv.search.plugin.ux.view.adapter;

import android.view.View;

import com.letv.core.log.Logger2;
import com.letv.search.plugin.R;
import com.letv.search.plugin.http.model.search.AppResult;
import com.letv.search.plugin.ux.view.holder.AppItemViewHolder;

import java.util.List;

final class AppStoreItemProvider extends ResultProvider {

    final AppStoreColumnHolder owner;
    final List data;

    AppStoreItemProvider(AppStoreColumnHolder owner, List data) {
        super(2, 3);
        this.owner = owner;
        this.data = data;
    }

    @Override
    public View createView(int index) {
        // Inflating with no parent gives the view no layout params, so AppItemViewHolder sets its
        // own default size.
        View view = owner.adapter.inflater.inflate(R.layout.item_app, null);
        AppItemViewHolder appHolder = new AppItemViewHolder(view);
        Logger2.debug("IBaseAdapter", "ResultListAdapter, mListener = " + owner.adapter.itemListener);
        appHolder.setListener(owner.adapter.itemListener);
        // An index past the list, or an entry that is not an AppResult, still yields a card, only
        // unbound.
        if (data != null && index < data.size()) {
            Object item = data.get(index);
            if (item instanceof AppResult) {
                appHolder.bindApp((AppResult) item, index);
            }
        }
        return view;
    }

    @Override
    public int getWidth() {
        return (int)owner.adapter.resources.getDimension(R.dimen.dp_180);
    }

    @Override
    public int getHeight() {
        return (int)owner.adapter.resources.getDimension(R.dimen.dp_323_3);
    }

}
