/*
 * Holds the views common to both episode layouts. Text-mode cards use this class directly, while
 * EpisodeImageViewHolder extends it for image cards. It looks up only the title, the episode text,
 * the card frame and the VIP icon, leaving episodesGridView, videoIcon and shadowView null unless
 * a subclass fills them.
 */
package com.letv.search.plugin.detail.leanback.presenter;

import android.support.v17.leanback.widget.HorizontalGridView;
import android.support.v17.leanback.widget.Presenter;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.letv.search.plugin.R;
import com.letv.search.plugin.ux.view.image.ControllableImageView;

class EpisodeBaseViewHolder extends Presenter.ViewHolder {

    final EpisodePresenter presenter;
    View itemView;

    HorizontalGridView episodesGridView;

    /**
     * Null in text mode, so bind and focus code touch videoIcon and shadowView only when the
     * presenter's textMode is false.
     */
    ControllableImageView videoIcon;
    TextView episodesText;
    TextView videoName;

    FrameLayout cardView;
    View vipIcon;

    View shadowView;

    public EpisodeBaseViewHolder(EpisodePresenter presenter, View itemView) {
        super(itemView);
        this.presenter = presenter;
        this.itemView = itemView;
        this.episodesText = (TextView) itemView.findViewById(R.id.tx_video_episodes);
        this.videoName = (TextView) itemView.findViewById(R.id.tx_video_name);
        this.cardView = (FrameLayout) itemView.findViewById(R.id.detail_card_view);
        this.vipIcon = itemView.findViewById(R.id.icon_vip);
    }
}
