/*
 * When the ten-step grid or a child of it holds focus, points its up-navigation at the one-step
 * episode grid, so pressing up from the range row lands on the episode row.
 */
package com.letv.search.plugin.detail.leanback.presenter;

import android.view.View;

import com.letv.search.plugin.R;

final class EpisodesFocusListener implements View.OnFocusChangeListener {

    final EpisodesViewHolder holder;
    final EpisodesPresenter owner;


    EpisodesFocusListener(EpisodesViewHolder holder, EpisodesPresenter owner) {
        this.holder = holder;
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Uses v.hasFocus() rather than the hasFocus argument; for a grid this is also true while
        // one of its children holds focus.
        if (v.hasFocus()) {
            v.setNextFocusUpId(R.id.episodes_one_step);
        }
    }
}
