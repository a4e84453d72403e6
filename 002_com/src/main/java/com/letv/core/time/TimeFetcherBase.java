/*
 * Base for fetchers that own the clock a sync updates and TimeFetchTask reports; each instance
 * starts with its own unsynced clock.
 */
package com.letv.core.time;

/**
 * 时间获取基类。
 */
public abstract class TimeFetcherBase implements TimeFetcher {
	
	TimeOffsetClock clock = null;
	
	public TimeFetcherBase() {
		clock = new TimeOffsetClock();
	}
	
	protected final TimeOffsetClock getClock() {
		return clock;
	}
	
}
