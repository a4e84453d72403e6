/*
 * Receives the outcome together with the fetcher's clock, passed on both success and failure.
 */
package com.letv.core.time;

/**
 * 时间获取回调。
 */
public interface TimeFetchCallback {
	void onTimeFetched(TimeErrorCode error, TimeOffsetClock clock);
}
