package com.letv.letvsearch;

import com.letv.letvsearch.utils.SearchDataUtils;

/** The world cup page (isdetail 3): loads all the groups' matches, off the main thread. */
final class WordCupDataLoader implements Runnable {
	private final WordCupFragment fragment;

	WordCupDataLoader(WordCupFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// A team's page returns here without a message and is loaded by WordCupTeamDataLoader.
		if (!fragment.isDetail) {
			return;
		}
		fragment.cupBean = SearchDataUtils.getWordCupData();
		// No answer sends the failure message, so the page shows the network toast.
		fragment.handler.sendEmptyMessage(fragment.cupBean == null ? WordCupHandler.MSG_FAILED : WordCupHandler.MSG_CUP);
	}
}
