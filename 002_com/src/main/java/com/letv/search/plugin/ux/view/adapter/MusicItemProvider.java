/*
 * Creates the music cards. Each is inflated from item_music, given the adapter's item listener and
 * bound to the MusicResult at its index, with a card size of dp_254 by dp_190 converted to whole
 * pixels.
 */
package com.letv.search.plugin.ux.view.adapter;

import android.view.View;

import com.letv.search.plugin.R;
import com.letv.search.plugin.http.model.search.MusicResult;
import com.letv.search.plugin.ux.view.holder.MusicHolder;

import java.util.List;

final class MusicItemProvider extends ResultProvider {

    final MusicColumnHolder owner;
    final List data;

    MusicItemProvider(MusicColumnHolder owner, List data) {
        super(2, 5);
        this.owner = owner;
        this.data = data;
    }

    @Override
    public View createView(int index) {
        View view = owner.adapter.inflater.inflate(R.layout.item_music, null);
        MusicHolder musicHolder = new MusicHolder(view);
        musicHolder.setListener(owner.adapter.itemListener);
        // A missing data list, an index past its end or an entry that is not a MusicResult gives
        // an unbound card.
        if (data != null && index < data.size()) {
            Object item = data.get(index);
            if (item instanceof MusicResult) {
                musicHolder.bind((MusicResult) item, index);
            }
        }
        return view;
    }

    @Override
    public int getWidth() {
        // getDimension returns a float pixel value, and the cast drops the fraction.
        return (int) owner.adapter.resources.getDimension(R.dimen.dp_254);
    }

    @Override
    public int getHeight() {
        return (int) owner.adapter.resources.getDimension(R.dimen.dp_190);
    }

}
