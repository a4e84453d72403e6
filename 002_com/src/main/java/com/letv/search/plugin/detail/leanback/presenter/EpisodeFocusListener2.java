/*
 * Restyles an episode card on focus change according to the owning presenter's textMode, after
 * forwarding the event to the listener the view had before binding. EpisodePresenter creates one
 * per bound VideoListBean, along with the focused and unfocused colors it resolved.
 */
package com.letv.search.plugin.detail.leanback.presenter;

import android.view.View;
import android.view.View.OnFocusChangeListener;

import com.letv.search.plugin.R;

final class EpisodeFocusListener2 implements OnFocusChangeListener {

    final EpisodePresenter presenter;
    final OnFocusChangeListener listener;
    final EpisodeBaseViewHolder holder;
    final int focusedColor;
    final int unfocusedColor;

    EpisodeFocusListener2(EpisodePresenter presenter, OnFocusChangeListener listener, EpisodeBaseViewHolder holder, int focusedColor, int unfocusedColor) {
        this.presenter = presenter;
        this.listener = listener;
        this.holder = holder;
        this.focusedColor = focusedColor;
        this.unfocusedColor = unfocusedColor;
    }
 
    @Override
    public final void onFocusChange(View itemView, boolean hasFocus) {
    	this.listener.onFocusChange(itemView, hasFocus);
        if (hasFocus){
        	// Image cards toggle the shadow and swap the card background. shadowView exists only
        	// in the image holder, so text mode must not reach this branch.
        	if (!presenter.textMode) {
        		this.holder.shadowView.setVisibility(View.INVISIBLE);
        		this.holder.cardView.setBackgroundDrawable(itemView.getResources().getDrawable(R.drawable.detail_card_view_focus_bg));
        	} else {
        		// Text cards have no shadow; instead the episode text is recolored and the
        		// background swaps to the video button drawables.
        		this.holder.episodesText.setTextColor(this.focusedColor);
        		this.holder.episodesText.setAlpha(1.0F);
        		this.holder.cardView.setBackgroundDrawable(itemView.getResources().getDrawable(R.drawable.detail_video_button_focused));
        	}
            // The title is restyled in both modes. When unfocused it drops to 0.5 alpha, lower
            // than the 0.8 that detail cards use.
            this.holder.videoName.setTextColor(this.focusedColor);
            this.holder.videoName.setAlpha(1.0F);
        } else {
        	if (!presenter.textMode) {
        		this.holder.shadowView.setVisibility(View.VISIBLE);
        		this.holder.cardView.setBackgroundDrawable(itemView.getResources().getDrawable(R.drawable.detail_card_view_bg));
        	} else {
        		this.holder.episodesText.setTextColor(this.unfocusedColor);
        		this.holder.episodesText.setAlpha(0.8F);
        		this.holder.cardView.setBackgroundDrawable(itemView.getResources().getDrawable(R.drawable.detail_video_button_unfocus));
        	}
            this.holder.videoName.setTextColor(this.unfocusedColor);
            this.holder.videoName.setAlpha(0.5F);
        }
    }
}
