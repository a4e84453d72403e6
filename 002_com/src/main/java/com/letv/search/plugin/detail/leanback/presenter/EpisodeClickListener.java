/*
 * Click handler for an episode card: each click wraps the bound item in a new ItemHolder and posts
 * it on the default EventBus, with no position set.
 */
package com.letv.search.plugin.detail.leanback.presenter;

import android.view.View;
import android.view.View.OnClickListener;

import com.letv.search.plugin.detail.leanback.data.ItemHolder;

import org.greenrobot.eventbus.EventBus;

final class EpisodeClickListener implements OnClickListener {

    final EpisodePresenter presenter;
    final Object data;

    EpisodeClickListener(EpisodePresenter episodePresenter, Object data) {
        this.presenter = episodePresenter;
        this.data = data;
    }

    @Override
    public final void onClick(View v) {
        EventBus.getDefault().post(new ItemHolder(data));
    }
}
