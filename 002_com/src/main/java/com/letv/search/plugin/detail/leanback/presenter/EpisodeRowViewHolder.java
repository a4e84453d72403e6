/*
 * Holds a row's episodes grid and adds a GridSpacingDecoration to it once, when the holder is
 * created.
 */
package com.letv.search.plugin.detail.leanback.presenter;

import android.support.v17.leanback.widget.HorizontalGridView;
import android.support.v17.leanback.widget.Presenter;
import android.view.View;

import com.letv.search.plugin.R;
import com.letv.search.plugin.detail.leanback.decoration.GridSpacingDecoration;

final class EpisodeRowViewHolder extends Presenter.ViewHolder {

    final EpisodeRowPresenter presenter;
    HorizontalGridView episodesGridView;

    public EpisodeRowViewHolder(EpisodeRowPresenter presenter, View parent) {
        super(parent);
        this.presenter = presenter;
        this.episodesGridView = (HorizontalGridView) parent.findViewById(R.id.episodes_horizontal_grid_view);
        // Added here rather than in bind, so repeated binds of a recycled row do not stack
        // decorations.
        this.episodesGridView.addItemDecoration(new GridSpacingDecoration());
    }
}
