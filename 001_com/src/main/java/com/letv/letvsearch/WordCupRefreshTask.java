package com.letv.letvsearch;

/** Gives the list the focus on the match being played now (else the first). */
final class WordCupRefreshTask implements Runnable {
	private final WordCupFragment fragment;

	WordCupRefreshTask(WordCupFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// An empty list has nothing to select.
		if (fragment.details == null || fragment.details.isEmpty()) {
			return;
		}
		// The focus comes first, so the selection is shown with its frame.
		fragment.listView.requestFocus();
		fragment.listView.setSelection(fragment.findCurrentMatchIndex());
	}
}
