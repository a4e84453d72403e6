/*
 * Renders cast, recommend, blooper, hot-film and list cards for one detail-page row. The section
 * object given at construction picks the layout inflated for every card of this presenter. Each
 * bound item's own type picks which views are filled and which focus listener is installed.
 * Binding wraps the view's existing focus listener in a type-specific one that restyles the
 * CardViewHolder, attaches a click listener that posts the item on the EventBus, and resets the
 * card to its unfocused background.
 */
package com.letv.search.plugin.detail.leanback.presenter;

import android.support.v17.leanback.widget.Presenter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;

import com.letv.core.util.StringUtils2;
import com.letv.search.plugin.R;
import com.letv.search.plugin.detail.leanback.item.BlooperSection;
import com.letv.search.plugin.detail.leanback.item.CastSection;
import com.letv.search.plugin.detail.leanback.item.HotFilmSection;
import com.letv.search.plugin.detail.leanback.item.ListSection;
import com.letv.search.plugin.detail.leanback.item.RecommendSection;
import com.letv.search.plugin.detail.leanback.model.DetailBeanAllInOne;
import com.letv.search.plugin.detail.leanback.model.ListEntity;

/**
 * 演员，导演，花絮，精彩片段, 热点电影 等 presenter
 */

public final class DetailCardPresenter extends Presenter {

    /**
     * Section instance passed by the caller; only its runtime type is read, in onCreateViewHolder.
     */
    private Object data;

    public DetailCardPresenter(Object data) {
        this.data = data;
    }

    /**
     * Inflates the layout chosen by the section type. Every card holder looks up the same ids, so
     * a layout lacking some of them leaves those fields null.
     */
    @Override
    public final Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Stays null when data is null or matches none of the section types below.
        CardViewHolder cardViewHolder = null;
        if (this.data != null) {
            if (this.data instanceof CastSection) {
                cardViewHolder = new CardViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.presenter_detail_people, parent, false));
            } else if (this.data instanceof RecommendSection) {
                cardViewHolder = new CardViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.presenter_detail_recommand, parent, false));
            } else if (this.data instanceof BlooperSection) {
                cardViewHolder = new CardViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.presenter_detail_variety_episodes, parent, false));
            } else if (this.data instanceof HotFilmSection) {
                cardViewHolder = new CardViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.presenter_detail_hot_film, parent, false));
            } else if (this.data instanceof ListSection) {
                cardViewHolder = new CardViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.presenter_detail_recommand, parent, false));
            }
        }
        return cardViewHolder;
    }

    /**
     * Fills the card for one item, matching its type by instanceof in a fixed order. A null item
     * leaves the view untouched.
     */
    @Override
    public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        CardViewHolder vh = (CardViewHolder) viewHolder;
        // Both colors are resolved on every bind and handed to the new focus listener, which
        // switches the card title between them.
        int mFocusTexColor = vh.itemView.getResources().getColor(R.color.color_000000);
        int mUnFocusTexColor = vh.itemView.getResources().getColor(R.color.white);
        if (item != null) {
            // The current listener is captured before it is replaced, so the new focus listener
            // can forward each event to it.
            final OnFocusChangeListener mListener = vh.itemView.getOnFocusChangeListener();
            OnFocusChangeListener focusListener;
            if (item instanceof DetailBeanAllInOne.CastBean) {
                final DetailBeanAllInOne.CastBean cast = (DetailBeanAllInOne.CastBean) item;
                vh.peopleIcon.displayUrl(cast.getPoster());
                if (!StringUtils2.isEmpty(cast.getRoleName())) {
                    // The prompt shows only for role values 1 and 7 with a non-empty role name.
                    // Any other role or an empty name hides it, so a recycled card never keeps a
                    // prompt from an earlier person.
                    if (cast.getRole() == 1 || cast.getRole() == 7) {
                        vh.directorPrompt.setText("" + cast.getRoleName());
                        vh.directorPrompt.setVisibility(View.VISIBLE);
                    } else {
                        vh.directorPrompt.setVisibility(View.GONE);
                    }
                } else {
                    vh.directorPrompt.setVisibility(View.GONE);
                }
                vh.peopleName.setText("" + cast.getName());
                focusListener = new PeopleFocusListener(this, mListener, vh, mFocusTexColor, mUnFocusTexColor);
                vh.itemView.setOnFocusChangeListener(focusListener);
            } else if (item instanceof DetailBeanAllInOne.RecommendBean) {
                final DetailBeanAllInOne.RecommendBean recommend = (DetailBeanAllInOne.RecommendBean) item;
                vh.recommendIcon.displayUrl(recommend.getPoster());
                vh.nameText.setText("" + recommend.getName());
                // Made visible first, so a recycled card hidden by an earlier unrated item shows
                // its score again when this item has one.
                vh.scoreLayout.setVisibility(View.VISIBLE);
                // An empty rating or the exact string "0.0" hides the whole score block.
                if (StringUtils2.isEmpty(recommend.getRate()) || "0.0".equals(recommend.getRate())) {
                    vh.scoreLayout.setVisibility(View.GONE);
                } else {
                    String rate = recommend.getRate();
                    // Splits at the first dot: "8.5" gives index 1, so scoreText shows "8" and
                    // smallScoreText ".5". A rating with no dot (index -1), or one starting with a
                    // dot (index 0, as in ".5"), goes whole into scoreText.
                    int index = rate.indexOf(".");
                    if (index > 0) {
                        vh.scoreText.setText(rate.substring(0, index));
                        vh.smallScoreText.setText(rate.substring(index));
                    } else {
                        vh.scoreText.setText(rate);
                    }
                }
                focusListener = new RecommendFocusListener(this, mListener, vh, mFocusTexColor, mUnFocusTexColor);
                vh.itemView.setOnFocusChangeListener(focusListener);
            } else if (item instanceof DetailBeanAllInOne.BlooperBean) {
                final DetailBeanAllInOne.BlooperBean blooper = (DetailBeanAllInOne.BlooperBean) item;
                vh.videoIcon.displayUrl(blooper.getPoster());
                vh.videoName.setText("" + blooper.getName());
                // Duration and date each show only when non-empty and are hidden otherwise; the
                // date is written into episodesText.
                if (!StringUtils2.isEmpty(blooper.getDuration())) {
                    vh.timeText.setText("" + blooper.getDuration());
                    vh.timeText.setVisibility(View.VISIBLE);
                } else {
                    vh.timeText.setVisibility(View.GONE);
                }
                if (!StringUtils2.isEmpty(blooper.getDate())) {
                    vh.episodesText.setText("" + blooper.getDate());
                    vh.episodesText.setVisibility(View.VISIBLE);
                } else {
                    vh.episodesText.setVisibility(View.GONE);
                }
                focusListener = new BlooperFocusListener(this, mListener, vh, mFocusTexColor, mUnFocusTexColor);
                vh.itemView.setOnFocusChangeListener(focusListener);
            } else if (item instanceof DetailBeanAllInOne.HotFilmEntity.DataListEntity) {
                final DetailBeanAllInOne.HotFilmEntity.DataListEntity hotFilm = (DetailBeanAllInOne.HotFilmEntity.DataListEntity) item;
                vh.recommendIcon.displayUrl(hotFilm.getPoster());
                vh.nameText.setText("" + hotFilm.getName());
                focusListener = new HotFilmFocusListener(this, mListener, vh, mFocusTexColor, mUnFocusTexColor);
                vh.itemView.setOnFocusChangeListener(focusListener);
            } else if (item instanceof ListEntity) {
                final ListEntity listEntity = (ListEntity) item;
                vh.recommendIcon.displayUrl(listEntity.getPoster());
                vh.nameText.setText("" + listEntity.getName());
                vh.scoreLayout.setVisibility(View.VISIBLE);
                if (StringUtils2.isEmpty(listEntity.getRating()) || "0.0".equals(listEntity.getRating())) {
                    vh.scoreLayout.setVisibility(View.GONE);
                } else {
                    // The same split as for recommend ratings: "7.2" gives scoreText "7" and
                    // smallScoreText ".2".
                    String rate = listEntity.getRating();
                    int index = rate.indexOf(".");
                    if (index > 0) {
                        vh.scoreText.setText(rate.substring(0, index));
                        vh.smallScoreText.setText(rate.substring(index));
                    } else {
                        vh.scoreText.setText(rate);
                    }
                }
                focusListener = new ListFocusListener(this, mListener, vh, mFocusTexColor, mUnFocusTexColor);
                vh.itemView.setOnFocusChangeListener(focusListener);
            }
            // Set for any non-null item, even one matching none of the types above, which then
            // keeps its previous focus listener.
            vh.itemView.setOnClickListener(new DetailCardClickListener(this, item));
            // Resets the background to the unfocused drawable, so a recycled card does not keep
            // the focused background from its previous item.
            vh.cardView.setBackgroundDrawable(vh.itemView.getResources().getDrawable(R.drawable.detail_card_view_bg));
        }
    }

    /**
     * Nothing is released on unbind; the listeners stay on the view until the next bind replaces
     * them.
     */
    @Override
    public final void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }
}
