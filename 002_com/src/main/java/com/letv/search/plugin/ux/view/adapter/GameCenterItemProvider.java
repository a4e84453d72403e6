/*
 * Creates game-center cards with the same item_app layout and size as the app-store row, binding
 * the AppResult at each index.
 */
package com.letv.search.plugin.ux.view.adapter;

import android.view.View;

import com.letv.search.plugin.R;
import com.letv.search.plugin.http.model.search.AppResult;
import com.letv.search.plugin.ux.view.holder.AppItemViewHolder;

import java.util.List;

final class GameCenterItemProvider extends ResultProvider {

    final GameCenterColumnHolder owner;
    final List data;

    GameCenterItemProvider(GameCenterColumnHolder owner, List data) {
        super(2, 3);
        this.owner = owner;
        this.data = data;
    }

    @Override
    public View createView(int index) {
        View view = owner.adapter.inflater.inflate(R.layout.item_app, null);
        // Unlike the app-store provider, this sets no listener, so AppItemViewHolder.bindApp skips
        // view tracking for these cards.
        AppItemViewHolder appHolder = new AppItemViewHolder(view);
        // Out-of-range indexes and entries of other types give a card with no bound data.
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
