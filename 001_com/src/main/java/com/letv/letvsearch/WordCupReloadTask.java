package com.letv.letvsearch;

/** Loads the page's matches again, the cup's or the team's, off the main thread. */
final class WordCupReloadTask implements Runnable {
	private final WordCupFragment fragment;

	WordCupReloadTask(WordCupFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// Both run in turn on this thread. Each returns at once unless the page's isDetail matches
		// it, so only one loads.
		new WordCupDataLoader(fragment).run();
		new WordCupTeamDataLoader(fragment).run();
	}
}
