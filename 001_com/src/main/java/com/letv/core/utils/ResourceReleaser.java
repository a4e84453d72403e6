package com.letv.core.utils;

import com.letv.core.imagecache.ImageCacheUtils;

/** Frees what the oldest application holds in memory when it ends. */
public class ResourceReleaser {

	public static void releaseAll() {
		ImageCacheUtils.ClearMemoryCache();
	}

	/** Now, on the server's clock once the player's timer has it (the older pages' dates are checked against it). */
	public static long getCurrentTime() {
		long now = TimerUtils.getCurrentTimer();
		return now == 0 ? System.currentTimeMillis() : now;
	}
}
