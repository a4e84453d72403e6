package com.letv.core.utils;

import com.letv.core.imagecache.ImageCacheUtils;

/** Frees what the oldest application holds in memory when it ends. */
public class ResourceReleaser {

	/**
	 * Insertion order, one entry per holder, so release runs in order of first registration.
	 */
	private static final java.util.Set<ResourceReleasable> holders = new java.util.LinkedHashSet<ResourceReleasable>();

	public static void releaseAll() {
		ImageCacheUtils.ClearMemoryCache();
		// A copy is walked, so a holder may unregister itself in release() without breaking the
		// loop.
		for (ResourceReleasable holder : new java.util.ArrayList<ResourceReleasable>(holders)) {
			holder.release();
		}
		holders.clear();
	}

	public static synchronized void register(ResourceReleasable holder) {
		holders.add(holder);
	}

	public static synchronized void unregister(ResourceReleasable holder) {
		holders.remove(holder);
	}

	/** Now, on the server's clock once the player's timer has it (the older pages' dates are checked against it). */
	public static long getCurrentTime() {
		long now = TimerUtils.getCurrentTimer();
		// A 0 from the timer means no server time yet, so the device clock is used then.
		return now == 0 ? System.currentTimeMillis() : now;
	}
}
