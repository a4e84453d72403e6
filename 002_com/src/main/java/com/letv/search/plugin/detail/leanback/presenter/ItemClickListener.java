/*
 * When a one-step grid cell is clicked, posts its bound episode item on the default EventBus,
 * wrapped in an ItemHolder that carries neither a position nor a view.
 */
package com.letv.search.plugin.detail.leanback.presenter;

import android.view.View;

import com.letv.search.plugin.detail.leanback.data.ItemHolder;

import org.greenrobot.eventbus.EventBus;

final class ItemClickListener implements View.OnClickListener {

    final HorizontalOneGridPresenter presenter;
    final Object data;

    ItemClickListener(HorizontalOneGridPresenter presenter, Object object) {
        this.presenter = presenter;
        data = object;
    }

    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(new ItemHolder(data));
    }
}
