/*
 * Reports a fetcher's result on the main thread: posted by TimeSyncPoster after a sync, it reports
 * success when the owner's clock is synced and a fetch error otherwise.
 */
package com.letv.core.time;

final class TimeFetchTask implements Runnable {
	
	final TimeFetcherBase owner;
	
	final TimeFetchCallback callback;
	
	TimeFetchTask(TimeFetcherBase owner, TimeFetchCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}
	
	@Override
	public final void run() {
		// A missing clock is replaced, so the callback never receives null.
		if (owner.clock == null) {
			owner.clock = new TimeOffsetClock();
		}
		
		if (owner.clock.isSynced()) {
			callback.onTimeFetched(TimeErrorCode.TIME_ERROR_OK, owner.clock);
		} else {
			callback.onTimeFetched(TimeErrorCode.TIME_ERROR_FETCH_ERROR, owner.clock);
		}
	}
	
}
