package com.letv.core.time;

/**
 * 时间获取器接口, 定义时间获取流程。
 */
public interface TimeFetcher {
	/**
	 * 获取时间。
	 */
	void fetchTime(TimeFetchCallback callback);
}
