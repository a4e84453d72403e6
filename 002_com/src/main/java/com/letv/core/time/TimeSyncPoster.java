/*
 * Runs a fetcher's sync on the thread that executes this task, then posts a TimeFetchTask to the
 * main handler so the callback fires there; with a null callback the sync still runs but nothing
 * is reported.
 */
package com.letv.core.time;

import com.letv.core.util.HandlerUtils2;

final class TimeSyncPoster implements Runnable {
	
	final TimeSyncer syncer;
	
	final TimeFetchCallback callback;
	
	TimeSyncPoster(TimeSyncer owner, TimeFetchCallback callback) {
		this.syncer = owner;
		this.callback = callback;
	}
	
	@Override
	public final void run() {
		syncer.doSync();
		final TimeSyncer syncer = this.syncer;
		final TimeFetchCallback callback = this.callback;
		if (callback != null) {
			HandlerUtils2.getMainHandler().post(new TimeFetchTask(syncer, callback));
		}
	}
	
}
