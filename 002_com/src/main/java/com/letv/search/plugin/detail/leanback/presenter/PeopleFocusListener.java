/*
 * Restyles a cast card on focus change, after forwarding the event to the focus listener the view
 * had before binding. DetailCardPresenter installs one per bound CastBean. It works on peopleName
 * rather than nameText, because the cast bind writes the name there.
 */
package com.letv.search.plugin.detail.leanback.presenter;

import android.view.View;
import android.view.View.OnFocusChangeListener;

import com.letv.search.plugin.R;

final class PeopleFocusListener implements OnFocusChangeListener {

    final DetailCardPresenter presenter;
    final OnFocusChangeListener listener;
    final CardViewHolder holder;
    final int focusedColor;
    final int unfocusedColor;

    PeopleFocusListener(DetailCardPresenter card, OnFocusChangeListener listener,
                        CardViewHolder holder, int focusedColor, int unfocusedColor) {
        this.presenter = card;
        this.listener = listener;
        this.holder = holder;
        this.focusedColor = focusedColor;
        this.unfocusedColor = unfocusedColor;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // The previous listener runs first, so its effect on the view is kept.
        this.listener.onFocusChange(view, hasFocus);
        if (hasFocus) {
            // directorPrompt is left as bind set it; only the shadow, the name and the background
            // change with focus.
            this.holder.shadowView.setVisibility(View.INVISIBLE);
            this.holder.peopleName.setTextColor(this.focusedColor);
            this.holder.peopleName.setAlpha(1.0F);
            this.holder.cardView.setBackgroundDrawable(view.getResources().getDrawable(
                    R.drawable.detail_card_view_focus_bg));
        } else {
            this.holder.shadowView.setVisibility(View.VISIBLE);
            this.holder.peopleName.setTextColor(this.unfocusedColor);
            this.holder.peopleName.setAlpha(0.8F);
            this.holder.cardView.setBackgroundDrawable(view.getResources().getDrawable(
                    R.drawable.detail_card_view_bg));
        }
    }
}
