/*
 * Restyles one episode button's background, text color, alpha and underline on focus change, after
 * first passing the event to a wrapped hover listener.
 */
package com.letv.search.plugin.detail.leanback.presenter;

import android.view.View;

import com.letv.search.plugin.R;

final class EpisodeFocusListener implements View.OnFocusChangeListener {
    final EpisodesPresenter2 presenter;
    final View.OnFocusChangeListener hoverListener;
    final EpisodeButtonViewHolder itemHolder;
    final int selectedTxtColor;
    final int unSelectedTxtColor;

    EpisodeFocusListener(EpisodesPresenter2 presenter, View.OnFocusChangeListener hoverListener, EpisodeButtonViewHolder itemHolder, int selectedTxtColor, int unSelectedTxtColor) {
        this.presenter = presenter;
        this.hoverListener = hoverListener;
        this.itemHolder = itemHolder;
        this.selectedTxtColor = selectedTxtColor;
        this.unSelectedTxtColor = unSelectedTxtColor;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // The wrapped listener runs first, so the styling below is applied on top of whatever it
        // changes.
        hoverListener.onFocusChange(v, hasFocus);
        if (hasFocus) {
            // Each time the button gains focus, moving up is sent to the episodes_one_step view.
            v.setNextFocusUpId(R.id.episodes_one_step);
            itemHolder.outsideButton.setBackgroundDrawable(v.getResources().getDrawable(R.drawable.detail_episodes_list_button_focus_bg));
            itemHolder.nameText.setTextColor(selectedTxtColor);
            itemHolder.nameText.setAlpha(1.0F);
            itemHolder.underLine.setBackgroundColor(selectedTxtColor);
        } else {
            itemHolder.outsideButton.setBackgroundDrawable(v.getResources().getDrawable(R.drawable.detail_episodes_list_button_bg));
            itemHolder.nameText.setTextColor(unSelectedTxtColor);
            itemHolder.underLine.setBackgroundColor(unSelectedTxtColor);
            itemHolder.nameText.setAlpha(0.8F);
        }
    }
}
