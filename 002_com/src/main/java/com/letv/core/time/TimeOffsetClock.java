/*
 * Turns one server time sample into a running current time by adding the monotonic time elapsed
 * since the sample; until both sample values are set, it falls back to the device wall clock.
 */
package com.letv.core.time;

import android.os.SystemClock;

/**
 * 时间偏移计。
 */
public final class TimeOffsetClock {
	
	private long serverTimeMillis = -1;
	
	private long elapsedAtSync = -1;
	
	private synchronized long getServerTime() {
		return serverTimeMillis;
	}
	
	private synchronized long getElapsedAtSync() {
		return elapsedAtSync;
	}
	
	public final synchronized void setServerTime(long serverTimeMillis) {
		this.serverTimeMillis = serverTimeMillis;
	}
	
	protected final synchronized boolean isSynced() {
		return serverTimeMillis != -1 && elapsedAtSync != -1;
	}
	
	public final long currentTime() {
		if (isSynced()) {
			// Example: server time 1,000,000 ms recorded at elapsed 5,000 ms and read at elapsed
			// 8,000 ms gives 1,003,000 ms.
			return isSynced() ? getServerTime() + SystemClock.elapsedRealtime() - getElapsedAtSync() : 0;
		} else {
			return System.currentTimeMillis();
		}
	}
	
	public final synchronized void setElapsedAtSync(long elapsedAtSyncMillis) {
		this.elapsedAtSync = elapsedAtSyncMillis;
	}
	
}
