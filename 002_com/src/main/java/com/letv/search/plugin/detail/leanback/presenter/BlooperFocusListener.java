/*
 * Restyles a blooper card when it gains or loses focus, after first passing the event to the focus
 * listener the item view held before binding. DetailCardPresenter creates one per bound
 * BlooperBean, handing it the shared CardViewHolder and the two text colors it resolved at bind
 * time.
 */
package com.letv.search.plugin.detail.leanback.presenter;

import android.view.View;
import android.view.View.OnFocusChangeListener;

import com.letv.search.plugin.R;

final class BlooperFocusListener implements OnFocusChangeListener {

    final DetailCardPresenter presenter;
    final OnFocusChangeListener listener;
    final CardViewHolder holder;
    final int focusedColor;
    final int unfocusedColor;

    BlooperFocusListener(DetailCardPresenter card, OnFocusChangeListener listener, CardViewHolder holder, int focusedColor, int unfocusedColor) {
        this.presenter = card;
    	this.listener = listener;
    	this.holder = holder;
    	this.focusedColor = focusedColor;
        this.unfocusedColor = unfocusedColor;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
    	// Forwarding comes first, so the earlier listener's behavior is kept alongside the card
    	// restyle.
    	this.listener.onFocusChange(view, hasFocus);
    	if (hasFocus) {
    	    // Only blooper cards toggle the play icon. It is shown on focus and set to GONE
    	    // otherwise, so it takes no space while the card is unfocused.
    	    this.holder.shadowView.setVisibility(View.INVISIBLE);
    		this.holder.playIcon.setVisibility(View.VISIBLE);
    		this.holder.cardView.setBackgroundDrawable(view.getResources().getDrawable(R.drawable.detail_card_view_focus_bg));
    		this.holder.videoName.setTextColor(this.focusedColor);
            this.holder.videoName.setAlpha(1.0F);
    	} else {
    	    this.holder.shadowView.setVisibility(View.VISIBLE);
    	    this.holder.playIcon.setVisibility(View.GONE);
    		this.holder.cardView.setBackgroundDrawable(view.getResources().getDrawable(R.drawable.detail_card_view_bg));
    		this.holder.videoName.setTextColor(this.unfocusedColor);
            this.holder.videoName.setAlpha(0.8F);
    	}
    }
}
