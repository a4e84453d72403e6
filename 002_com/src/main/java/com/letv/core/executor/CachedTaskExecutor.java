/*
 * Runs Runnables on one of two static pools. execute3 uses a cached pool made at class load, while
 * execute uses a lazily built pool. shutdown stops only the lazy pool, and the next execute builds
 * a fresh one.
 */
package com.letv.core.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class CachedTaskExecutor {
	/**
	 * Created when the class loads; execute3 runs tasks on it, one thread per task when all are busy.
	 */
	private static ExecutorService cachedPool = Executors.newCachedThreadPool();
	private static ThreadPoolExecutor pool;

	public static void shutdown() {
		if (pool != null) {
			pool.shutdown();
			pool = null;
		}
	}

	public static void execute3(Runnable r) {
		cachedPool.execute(r);
	}

	public static void execute(Runnable r) {
		getPool().execute(r);
	}

	private static ThreadPoolExecutor getPool() {
		if (pool == null) {
			synchronized (CachedTaskExecutor.class) {
				if (pool == null) {
					// With an unbounded queue, tasks beyond three running ones wait in the queue,
					// so the pool never grows past its three core threads.
					pool = new ThreadPoolExecutor(3, 5, 3, TimeUnit.SECONDS, 
							new LinkedBlockingQueue<Runnable>());
				}
			}
		}
		return pool;
	}
}
