/*
 * Holds the views of one episode button (its outer background, name text and underline), looked up
 * once from the inflated view and kept with its presenter so focus handling can restyle them.
 */
package com.letv.search.plugin.detail.leanback.presenter;

import android.support.v17.leanback.widget.Presenter;
import android.view.View;
import android.widget.TextView;

import com.letv.search.plugin.R;

final class EpisodeButtonViewHolder extends Presenter.ViewHolder {
    final EpisodesPresenter2 presenter;
    View itemView;
    View outsideButton;
    TextView nameText;
    View underLine;

    public EpisodeButtonViewHolder(EpisodesPresenter2 presenter, View view) {
        super(view);
        this.presenter = presenter;
        this.itemView = view;
        outsideButton = view.findViewById(R.id.button_outside);
        nameText = (TextView) view.findViewById(R.id.episodes_ten_name);
        underLine = view.findViewById(R.id.under_line);
    }
}
