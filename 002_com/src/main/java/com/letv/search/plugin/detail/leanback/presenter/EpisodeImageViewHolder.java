/*
 * Extends the base episode holder with the views only the image layout has: the poster, the shadow
 * and the episodes grid lookup.
 */
package com.letv.search.plugin.detail.leanback.presenter;

import android.support.v17.leanback.widget.HorizontalGridView;
import android.view.View;

import com.letv.search.plugin.R;
import com.letv.search.plugin.ux.view.image.ControllableImageView;

final class EpisodeImageViewHolder extends EpisodeBaseViewHolder {

    /**
     * The same presenter the superclass already stores in its own field.
     */
    final EpisodePresenter presenter2;

    public EpisodeImageViewHolder(EpisodePresenter presenter, View itemView) {
        super(presenter, itemView);
        this.presenter2 = presenter;
        this.episodesGridView = (HorizontalGridView) itemView.findViewById(R.id.episodes_horizontal_grid_view);
        this.videoIcon = (ControllableImageView) itemView.findViewById(R.id.video_icon);
        this.shadowView = itemView.findViewById(R.id.icon_shadow_card);
    }
}
