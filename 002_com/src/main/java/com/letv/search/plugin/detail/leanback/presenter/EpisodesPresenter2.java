/*
 * Presents episode buttons in a leanback row: each new holder inflates the presenter_episodes_ten
 * layout, and each bind shows the item's text and replaces the view's focus listener with one
 * built from the old listener and the focused and normal text colours. Unbinding does nothing.
 */
package com.letv.search.plugin.detail.leanback.presenter;

import android.support.v17.leanback.widget.Presenter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.log.Logger2;
import com.letv.search.plugin.R;

public final class EpisodesPresenter2 extends Presenter
{
    /**
     * Only the most recently created holder is kept; earlier ones are not tracked.
     */
    private EpisodeButtonViewHolder holder;
    private Logger2 logger;

    public EpisodesPresenter2()
    {
        logger = new Logger2("HorizontalTenGridViewPresenter");
    }

    @Override
    public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item)
    {
        // A null item leaves the holder's previous text and listener untouched.
        if (item != null)
        {
            EpisodeButtonViewHolder episodeButtonViewHolder = (EpisodeButtonViewHolder)viewHolder;
            episodeButtonViewHolder.nameText.setText((new StringBuilder()).append(item).toString());
            // The current listener is captured first and passed into the new one rather than being
            // discarded.
            View.OnFocusChangeListener onFocusChangeListener = episodeButtonViewHolder.itemView.getOnFocusChangeListener();
            int focusedColor = episodeButtonViewHolder.itemView.getResources().getColor(R.color.color_000000);
            int normalColor = episodeButtonViewHolder.itemView.getResources().getColor(R.color.white);
            episodeButtonViewHolder.itemView.getResources().getColor(R.color.white);
            episodeButtonViewHolder.itemView.setOnFocusChangeListener(new EpisodeFocusListener(this, onFocusChangeListener, episodeButtonViewHolder, focusedColor, normalColor));
        }
    }
    
    @Override
    public final Presenter.ViewHolder onCreateViewHolder(ViewGroup parent)
    {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        int layoutId = R.layout.presenter_episodes_ten;
        return holder = new EpisodeButtonViewHolder(this, layoutInflater.inflate(layoutId, parent, false));
    }

    @Override
    public final void onUnbindViewHolder(Presenter.ViewHolder viewHolder)
    {
    }
}
