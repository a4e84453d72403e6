package com.letv.tv.wheelsearch.Impl;

import com.letv.tv.player.data.SportsLiveSource;

/** Looks the sports live up off the main thread, then plays it. */
final class SportsLiveTask implements Runnable {
	private final LesoFragmentListenerImpl listener;
	private final String sportsLiveId;

	SportsLiveTask(LesoFragmentListenerImpl listener, String sportsLiveId) {
		this.listener = listener;
		this.sportsLiveId = sportsLiveId;
	}

	@Override
	public void run() {
		// A new SportsLiveSource is built from the listener's activity on each run, and the id is
		// passed on unchanged.
		listener.playSportsLive(new SportsLiveSource(listener.activity), sportsLiveId);
	}
}
