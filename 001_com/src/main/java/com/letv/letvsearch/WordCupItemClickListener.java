package com.letv.letvsearch;

import android.view.View;
import android.widget.AdapterView;

import com.letv.letvsearch.adapter.WordCupAdapter;
import com.letv.letvsearch.model.WordCupDetailBean;

/**
 * OK on a match that has not begun (state 1) opens its details; on one being played or over, its
 * video plays over the list.
 */
final class WordCupItemClickListener implements AdapterView.OnItemClickListener {
	private final WordCupFragment fragment;

	WordCupItemClickListener(WordCupFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A click past the end of the list is ignored.
		if (fragment.details == null || position >= fragment.details.size()) {
			return;
		}
		WordCupDetailBean match = fragment.details.get(position);
		// The state is compared as text. Any other value, null included, plays the live address.
		if ("1".equals(match.getMatchState())) {
			fragment.showDetailDialog(match.getHomeGamer() + " - " + match.getAwayGamer(),
					WordCupAdapter.when(match));
		} else {
			fragment.playVideo(match.getLiveUrl());
		}
	}
}
