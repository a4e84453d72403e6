/*
 * Holds every view a detail card layout may contain. The views are looked up once, when
 * DetailCardPresenter inflates a card, so binding and the focus listeners can reach them without
 * further lookups. All card layouts share this one holder, and findViewById returns null for an id
 * the inflated layout lacks. Only the fields of the matching layout are therefore set.
 */
package com.letv.search.plugin.detail.leanback.presenter;

import android.support.v17.leanback.widget.Presenter;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.search.plugin.R;
import com.letv.search.plugin.ux.view.image.ControllableImageView;

final class CardViewHolder extends Presenter.ViewHolder {

    final DetailCardPresenter presenter;
    /**
     * Kept alongside Presenter.ViewHolder's own view field; binding reads resources and installs
     * listeners through it.
     */
    View itemView;
    /**
     * Used by cast cards: bind fills peopleName and directorPrompt, and PeopleFocusListener
     * restyles peopleName.
     */
    ControllableImageView peopleIcon;
    FrameLayout cardView;
    TextView directorPrompt;
    TextView peopleName;

    /**
     * Shared by recommend, list and hot-film cards; the score views show a rating split into its
     * whole and fractional parts.
     */
    ControllableImageView recommendIcon;
    ImageView playIcon;
    LinearLayout scoreLayout;
    TextView scoreText;
    TextView smallScoreText;
    TextView nameText;

    /**
     * Used by blooper cards; bind fills the name, duration and date, and BlooperFocusListener
     * restyles videoName.
     */
    ControllableImageView videoIcon;
    TextView episodesText;
    TextView timeText;
    TextView videoName;

    /**
     * Shown while a card is unfocused and hidden on focus by each card focus listener.
     */
    View shadowView;

    public CardViewHolder(DetailCardPresenter card, View itemView) {
        super(itemView);
        this.presenter = card;
        this.itemView = itemView;
        this.peopleIcon = (ControllableImageView) itemView.findViewById(R.id.people_icon);
        this.cardView = (FrameLayout) itemView.findViewById(R.id.detail_card_view);
        this.directorPrompt = (TextView) itemView.findViewById(R.id.tx_director_prompt);
        this.peopleName = (TextView) itemView.findViewById(R.id.tx_people_name);

        this.recommendIcon = (ControllableImageView) itemView.findViewById(R.id.recommend_icon);
        this.playIcon = (ImageView) itemView.findViewById(R.id.icon_play);
        this.scoreLayout = (LinearLayout) itemView.findViewById(R.id.tx_score_recommend_layout);
        this.scoreText = (TextView) itemView.findViewById(R.id.tx_score_recommend);
        this.smallScoreText = (TextView) itemView.findViewById(R.id.tx_smallscore_recommend);
        this.nameText = (TextView) itemView.findViewById(R.id.tx_name_recommend);

        this.videoIcon = (ControllableImageView) itemView.findViewById(R.id.video_icon);
        this.episodesText = (TextView) itemView.findViewById(R.id.tx_video_episodes);
        this.timeText = (TextView) itemView.findViewById(R.id.tx_video_time);
        this.videoName = (TextView) itemView.findViewById(R.id.tx_video_name);

        this.shadowView = itemView.findViewById(R.id.icon_shadow_card);
    }
}
