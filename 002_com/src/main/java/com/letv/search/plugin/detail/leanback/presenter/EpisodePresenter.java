/*
 * Renders single episode cards in either image or text mode, chosen once per presenter. textMode
 * selects the holder class and layout at creation, gates poster loading and the background reset
 * at bind time, and is read by EpisodeFocusListener2 to pick its restyling. Binding fills
 * VideoListBean items, wraps the view's existing focus listener, and attaches a click listener
 * that posts the item on the EventBus.
 */
package com.letv.search.plugin.detail.leanback.presenter;

import android.support.v17.leanback.widget.Presenter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;

import com.letv.core.util.StringUtils2;
import com.letv.search.plugin.R;
import com.letv.search.plugin.detail.leanback.model.DetailBeanAllInOne;

public final class EpisodePresenter extends Presenter {

    /**
     * Package-visible so that EpisodeFocusListener2 can read it; the constructor overwrites the
     * default.
     */
    boolean textMode = false;

    public EpisodePresenter(boolean textMode) {
        this.textMode = textMode;
    }

    @Override
    public final Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Text mode uses the base holder, whose poster and shadow fields stay null.
        if (this.textMode) {
            return new EpisodeBaseViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.presenter_detail_variety_episodes_text, parent, false));
        }
        return new EpisodeImageViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.presenter_detail_variety_episodes, parent, false));
    }

    @Override
    public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        EpisodeBaseViewHolder vh = (EpisodeBaseViewHolder) viewHolder;
        int mFocusTexColor = vh.itemView.getResources().getColor(R.color.color_000000);
        int mUnFocusTexColor = vh.itemView.getResources().getColor(R.color.white);
        if (item != null) {
            final OnFocusChangeListener mFocusChangeListener = vh.itemView.getOnFocusChangeListener();
            OnFocusChangeListener focusListener;
            if (item instanceof DetailBeanAllInOne.VideoListBean) {
                final DetailBeanAllInOne.VideoListBean video = (DetailBeanAllInOne.VideoListBean) item;
                // Poster loading is skipped in text mode because the text holder has no videoIcon.
                if (!textMode) {
                    vh.videoIcon.setPlaceholderResource(R.drawable.variety_episodes_bg);
                    vh.videoIcon.displayUrl(video.getImage());
                }
                if("2".equals(video.getSuperScript())){
                    // vip剧集要显示vip标志
                    vh.vipIcon.setVisibility(View.VISIBLE);
                }else{
                    vh.vipIcon.setVisibility(View.GONE);
                }
                vh.videoName.setText(video.getName() + "\n");
                // An empty release date hides episodesText, so a recycled card does not show the
                // previous episode's date.
                if (!StringUtils2.isEmpty(video.getReleaseDate())) {
                    vh.episodesText.setText("" + video.getReleaseDate());
                    vh.episodesText.setVisibility(View.VISIBLE);
                } else {
                    vh.episodesText.setVisibility(View.GONE);
                }
                // Wraps the listener captured above, so the earlier focus behavior still runs
                // before the episode restyle.
                focusListener = new EpisodeFocusListener2(this, mFocusChangeListener, vh, mFocusTexColor, mUnFocusTexColor);
                vh.itemView.setOnFocusChangeListener(focusListener);
            }
            // Set for any non-null item, including one that is not a VideoListBean.
            vh.itemView.setOnClickListener(new EpisodeClickListener(this, item));
            // Only image cards get the unfocused background reset here. Text cards keep the
            // layout's background until the focus listener swaps in the button drawables.
            if (!textMode) {
                vh.cardView.setBackgroundDrawable(vh.itemView.getResources().getDrawable(R.drawable.detail_card_view_bg));
            }
        }
    }

    @Override
    public final void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }
}
