/*
 * Decorates an episode button's focus handling: the previously installed listener runs first, then
 * the background, text colour, alpha and play icon switch between focused and normal looks. It
 * also keeps the owning presenter's focus state in step, either recording the focused view in
 * selectedView or showing a bubble with the view's tag, and on focus loss hiding the bubble and
 * clearing selectedView.
 */
package com.letv.search.plugin.detail.leanback.presenter;

import android.view.View;

import com.letv.search.plugin.R;

final class EpisodeFocusListener3 implements View.OnFocusChangeListener
{
    final View.OnFocusChangeListener listener;
    final HorizontalOneGridPresenter owner;
    
    EpisodeFocusListener3(HorizontalOneGridPresenter presenter, View.OnFocusChangeListener onFocusChangeListener, EpisodeViewHolder episodeViewHolder)
    {
        owner = presenter;
        listener = onFocusChangeListener;
        holder = episodeViewHolder;
    }

    final EpisodeViewHolder holder;

    @Override
    public final void onFocusChange(View view, boolean hasFocus)
    {
        // The wrapped listener is called unconditionally, so it must not be null.
        listener.onFocusChange(view, hasFocus);
        if (hasFocus)
        {
            holder.outsideView.setBackgroundDrawable(view.getResources().getDrawable(R.drawable.detail_episodes_list_button_focus_bg));
            holder.nameView.setTextColor(view.getResources().getColor(R.color.color_000000));
            holder.nameView.setAlpha(1F);
            // The play icon is swapped only while visible, so a hidden icon keeps its resource.
            if (holder.iconView.getVisibility() == View.VISIBLE)
                holder.iconView.setBackgroundResource(R.drawable.icon_episodes_play_focus);
            // With position 0 the bubble appears at the view's x offset with its tag as text, and
            // selectedView is left unchanged.
            if (owner.position != 0)
            {
                owner.selectedView = view;
                return;
            } else
            {
                HorizontalOneGridPresenter.showBubbleAt(owner, view.getX(), (new StringBuilder()).append("").append(view.getTag()).toString());
                return;
            }
        } else
        {
            holder.outsideView.setBackgroundDrawable(view.getResources().getDrawable(R.drawable.detail_episodes_list_button_bg));
            holder.nameView.setTextColor(view.getResources().getColor(R.color.white));
            holder.nameView.setAlpha(0.8F);
            HorizontalOneGridPresenter.hideBubble(owner);
            owner.selectedView = null;
            if (holder.iconView.getVisibility() == View.VISIBLE)
            {
                holder.iconView.setBackgroundResource(R.drawable.icon_episodes_play);
                return;
            }
        }
    }
}
