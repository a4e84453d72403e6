package com.letv.letvsearch;

import android.view.View;
import android.widget.AdapterView;

import com.letv.letvsearch.model.TVDetailListModel;

/**
 * OK on a programme plays it through the search's host: one already over from its start (its
 * address with the day and its start time), any other live.
 */
final class TVItemClickListener implements AdapterView.OnItemClickListener {
	private final TVFragment fragment;

	TVItemClickListener(TVFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// With no host or no list, or a click past the list's end, the click does nothing.
		if (fragment.listener == null || fragment.filteredList == null || position >= fragment.filteredList.size()) {
			return;
		}
		TVDetailListModel program = fragment.filteredList.get(position);
		String url = program.mTVListUrl;
		String past = fragment.getResources().getString(SearchStrings.tvStatePast);
		// States are compared as label text. A past programme plays from its own address built
		// with its start time, while any other plays from mTVListUrl.
		if (past.equals(program.mTVListState)) {
			url = fragment.buildPlayUrl(program.mTVListUrl, program.mTVListStartTime);
		}
		fragment.listener.play(url);
	}
}
