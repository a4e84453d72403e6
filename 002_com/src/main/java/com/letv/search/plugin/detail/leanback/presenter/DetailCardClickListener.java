/*
 * Click handler for a detail card: each click wraps the bound item in a new ItemHolder and posts
 * it on the default EventBus, leaving the handling to its subscribers.
 */
package com.letv.search.plugin.detail.leanback.presenter;

import android.view.View;
import android.view.View.OnClickListener;

import com.letv.search.plugin.detail.leanback.data.ItemHolder;

import org.greenrobot.eventbus.EventBus;

final class DetailCardClickListener implements OnClickListener {

    final DetailCardPresenter presenter;
    final Object data;

    DetailCardClickListener(DetailCardPresenter card, Object data) {
        this.presenter = card;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        EventBus.getDefault().post(new ItemHolder(data));
    }
}
