/*
 * Caches the child views of one episode button, looked up by id once at construction, plus the
 * presenter that created it, so binding and focus code reach them without repeated lookups.
 */
package com.letv.search.plugin.detail.leanback.presenter;

import android.support.v17.leanback.widget.Presenter;
import android.view.View;
import android.widget.TextView;

import com.letv.search.plugin.R;

final class EpisodeViewHolder extends Presenter.ViewHolder {
	public EpisodeViewHolder(HorizontalOneGridPresenter owner, View view) {
		super(view);
		this.owner = owner;
		itemView = view;
		nameView = (TextView) view.findViewById(R.id.episodes_one_name);
		iconView = view.findViewById(R.id.episodes_icon);
		outsideView = view.findViewById(R.id.button_outside);
		cornerIconView = view.findViewById(R.id.icon_episodes_corner);
	}

	final HorizontalOneGridPresenter owner;

	View cornerIconView;

	View iconView;

	View itemView;

	View outsideView;

	TextView nameView;
}
