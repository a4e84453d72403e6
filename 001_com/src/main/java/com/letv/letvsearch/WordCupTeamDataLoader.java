package com.letv.letvsearch;

import android.text.TextUtils;

import com.letv.letvsearch.utils.SearchDataUtils;

/** A team's page (a team id given): loads the team's matches, off the main thread. */
final class WordCupTeamDataLoader implements Runnable {
	private final WordCupFragment fragment;

	WordCupTeamDataLoader(WordCupFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// The cup page is loaded by WordCupDataLoader.
		if (fragment.isDetail) {
			return;
		}
		// Without a team id no request is made, and the page shows the failure toast.
		if (TextUtils.isEmpty(fragment.teamId)) {
			fragment.handler.sendEmptyMessage(WordCupHandler.MSG_FAILED);
			return;
		}
		fragment.teamBean = SearchDataUtils.getSportTeamData(fragment.teamId);
		fragment.handler.sendEmptyMessage(fragment.teamBean == null ? WordCupHandler.MSG_FAILED : WordCupHandler.MSG_TEAM);
	}
}
