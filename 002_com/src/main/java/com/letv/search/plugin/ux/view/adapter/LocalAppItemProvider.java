/*
 * Creates the local-app tiles. Each createView inflates item_local_app, attaches the adapter's
 * item listener and binds the LocalAppInfo at that index, and each tile measures dp_143 by dp_190
 * in pixels.
 */
package com.letv.search.plugin.ux.view.adapter;

import android.view.View;

import com.letv.search.plugin.R;
import com.letv.search.plugin.search.local.app.LocalAppInfo;
import com.letv.search.plugin.ux.view.holder.LocalAppHolder;

import java.util.List;

final class LocalAppItemProvider extends ResultProvider {

    final LocalAppColumnHolder owner;
    final List data;

    LocalAppItemProvider(LocalAppColumnHolder owner, List data) {
        super(1, 5);
        this.owner = owner;
        this.data = data;
    }

    @Override
    public View createView(int index) {
        // Inflated with no parent, so the view has no layout params yet.
        View view = owner.adapter.inflater.inflate(R.layout.item_local_app, null);
        LocalAppHolder localAppHolder = new LocalAppHolder(view);
        localAppHolder.setListener(owner.adapter.itemListener);
        // An index beyond the list, or an entry that is not a LocalAppInfo, leaves the tile
        // unbound.
        if (data != null && index < data.size()) {
            Object item = data.get(index);
            if (item instanceof LocalAppInfo) {
                localAppHolder.bind((LocalAppInfo) item, index);
            }
        }
        return view;
    }

    @Override
    public int getWidth() {
        return (int) owner.adapter.resources.getDimension(R.dimen.dp_143);
    }

    @Override
    public int getHeight() {
        return (int) owner.adapter.resources.getDimension(R.dimen.dp_190);
    }

}
