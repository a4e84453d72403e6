/*
 * Runs Runnables on a lazily created static pool. It is built on first use under a class lock, and
 * shutdown stops it and clears the field so a later execute builds a new one.
 */
package com.letv.core.executor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {
	private static ThreadPoolExecutor pool;

	public static void shutdown() {
		if (pool != null) {
			pool.shutdown();
			pool = null;
		}
	}

	public static void execute(Runnable r) {
		getPool().execute(r);
	}

	private static ThreadPoolExecutor getPool() {
		if (pool == null) {
			synchronized (TaskExecutor.class) {
				if (pool == null) {
					// The unbounded queue keeps the thread count at the core three, so further
					// tasks wait instead of starting a fourth or fifth thread.
					pool = new ThreadPoolExecutor(3, 5, 3,
							TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
				}
			}
		}
		return pool;
	}
}
