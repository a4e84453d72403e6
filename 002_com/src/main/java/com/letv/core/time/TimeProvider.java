/*
 * Keeps an app-wide clock synced with server time. startSync starts a sync when the device is
 * online and no sync is running. doSyncTime passes a TimeSyncCallback to one of five fetchers,
 * picked by retryCount. While the clock stays unsynced, retryTimeSync schedules the next attempt
 * after a growing delay.
 */
package com.letv.core.time;

import com.letv.core.log.Logger2;
import com.letv.core.util.ActionCallback;
import com.letv.core.util.HandlerUtils2;
import com.letv.core.util.NetworkUtils;
import com.letv.core.util.SystemUtil;

/**
 * 时间相关业务类。
 */
public final class TimeProvider {
	
	static TimeSyncListener listener = null;
	
	static TimeOffsetClock clock = new TimeOffsetClock();
	
	/**
	 * The first fetcher's endpoint depends on whether SystemUtil reports certification level 2.
	 */
	private static final String ntpUrl = (SystemUtil.getCertificationLevel() == 2 ? "https://time.partner-one.example/ntp"
										  : "https://time.partner-two.example/ntp");
	
	private static TimeFetcher[] fetchers = null;
	
	/**
	 * Delays in seconds, read after retryCount advances, so retries wait 4, 4, 8, 16, 32 and 64,
	 * then 1, and repeat.
	 */
	static final int[] retryDelays = new int[] { 1, 4, 4, 8, 16, 32, 64 };
	
	static int retryCount = 0;
	
	static boolean syncing = false;
	
	private static final ActionCallback networkListener =  new NetworkRetryListener();
	
	static {
		fetchers = new TimeFetcher[] { new TimeSyncer(ntpUrl),
									   new TimeSyncer("https://time.partner-two.example/ntp"),
									   new TimeSyncer("https://time.vendor.example/ntp "),
									   new TimeSyncer(),
									   new TimeSyncer("http://api.vendor.example/") };
	}
	
	/**
	 * The syncing flag stops repeated calls from starting overlapping syncs. The network callback
	 * is registered on every call, even when no sync starts, so a later connection can trigger
	 * one.
	 */
	public static synchronized void startSync() {
		if (!syncing && NetworkUtils.getInstance().isConnected()) {
			syncing = true;
			doSyncTime();
		}
		NetworkUtils.getInstance().addActionCallback(networkListener);
	}

	public static void setListener(TimeSyncListener listener) {
		TimeProvider.listener = listener;
	}
	
	public static synchronized long getCurrentTime() {
		return clock.currentTime();
	}
	
	/**
	 * 同步未成功时, 按重试间隔延迟后再次同步。
	 */
	static void retryTimeSync() {
		Logger2.info("TimeProvider", "retryTimeSyn");
		if (clock != null && !clock.isSynced()) {
			Logger2.info("TimeProvider", "retryTimeSyn sRetryCount = " + retryCount
						 + " ProcessId = " + android.os.Process.myPid() + " sRetryCount++");
			// Wrapping modulo 7 keeps the index inside retryDelays; the new value also picks the
			// fetcher in the next doSyncTime.
			retryCount = (retryCount + 1) % retryDelays.length;
			HandlerUtils2.getWorkerHandler().postDelayed(new RetrySyncRunnable(), retryDelays[retryCount] * 1000);
		}
	}
	
	/**
	 * 开始时间同步。
	 */
	static synchronized void doSyncTime() {
		// 仅当时间查询器数组被初始化且长度大于0的情况下才允许连接串联
		// 同时也要保证当前有网络可用
		if (fetchers != null && fetchers.length > 0 && NetworkUtils.getInstance().isConnected()) {
			// 从网络获取时间
			final TimeFetcher timeFetcher = fetchers[retryCount % fetchers.length];
			// With five fetchers, retryCount 0 to 4 picks fetchers 0 to 4, 5 picks fetcher 0
			// again, and 6 picks fetcher 1.
			Logger2.info("TimeProvider", "startSyncTimeInternal timeFetcher is "
						 + timeFetcher.getClass().toString()
						 + " sRetryCount = " + retryCount + " ProcessId = " + android.os.Process.myPid());
			timeFetcher.fetchTime(new TimeSyncCallback());
		} else {
			// 连接串联标志复位
			retryCount = 0;
		}
	}
	
}
