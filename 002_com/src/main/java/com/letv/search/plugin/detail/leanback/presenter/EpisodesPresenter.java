/*
 * Presents an episode section as two linked rows: a one-step grid of single episodes and a
 * ten-step grid of episode ranges. Each bind hands both grids to EpisodesViewHolder.bindGrid,
 * which installs adapters and listeners; the fields scrollPosition and view hold state that those
 * listeners read and update across selections.
 */
package com.letv.search.plugin.detail.leanback.presenter;

import android.support.v17.leanback.widget.Presenter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.letv.search.plugin.R;
import com.letv.search.plugin.detail.leanback.item.EpisodeSection;

public final class EpisodesPresenter extends Presenter {
    private String tag = "EpisodesListPresenter";

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new EpisodesViewHolder(this,
                LayoutInflater.from(parent.getContext()).inflate(R.layout.presenter_episodes_list, parent, false));
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }

    /**
     * Last selected index in the one-step grid, written by EpisodesScrollListener so the next
     * selection can tell a forward move from a backward one.
     */
    int scrollPosition;

    /**
     * Range cell whose underline is currently shown, swapped by UnderLineScrollListener.
     */
    View view;

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        EpisodeSection episodeSection = (EpisodeSection) item;
        EpisodesViewHolder episodesHolder = (EpisodesViewHolder) viewHolder;
        episodesHolder.bindGrid(episodesHolder.oneStepGrid, episodeSection, true);
        episodesHolder.bindGrid(episodesHolder.tenStepGrid, episodeSection, false);
    }

}
