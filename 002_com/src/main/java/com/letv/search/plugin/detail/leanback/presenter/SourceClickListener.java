/*
 * On click, wraps the bound item in an ItemHolder and posts it on the default EventBus.
 */
package com.letv.search.plugin.detail.leanback.presenter;

import org.greenrobot.eventbus.EventBus;
import android.view.View;

import com.letv.search.plugin.detail.leanback.data.ItemHolder;

final class SourceClickListener implements View.OnClickListener {

    final Object item;
    final SourceChangePresenter owner;

    SourceClickListener(SourceChangePresenter presenter, Object source) {
        owner = presenter;
        item = source;
    }

    @Override
    public final void onClick(View v) {
        ItemHolder ih = new ItemHolder(item);
        // Position 9 is fixed for every source click, whatever the item's place in the row.
        ih.setPosition(9);
        EventBus.getDefault().post(ih);
    }
}
