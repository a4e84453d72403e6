package com.letv.letvsearch;

import android.view.View;
import android.widget.AdapterView;

import com.letv.letvsearch.model.SportDetailModel;

/** OK on a game opens its details: the two sides, then when and where it is shown. */
final class SportDetailClickListener implements AdapterView.OnItemClickListener {
	private final SportDetailFragment fragment;

	SportDetailClickListener(SportDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A click before the rows arrive, or past the list's end, does nothing.
		if (fragment.sportDetails == null || position >= fragment.sportDetails.size()) {
			return;
		}
		SportDetailModel game = fragment.sportDetails.get(position);
		StringBuilder content = new StringBuilder();
		// Date, time and channel in that order. Null or empty parts are skipped, and the rest are
		// joined by two spaces, with no leading gap.
		for (String part : new String[] {game.sportDate, game.sportTime, game.sportWatch}) {
			if (part != null && part.length() != 0) {
				content.append(content.length() == 0 ? "" : "  ").append(part);
			}
		}
		SportDetailFragment.showDetailDialog(fragment, game.sportPK, content.toString());
	}
}
