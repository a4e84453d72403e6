/*
 * Delayed task posted by TimeProvider.retryTimeSync that runs the next sync attempt.
 */
package com.letv.core.time;

final class RetrySyncRunnable implements Runnable {
	
	/**
	 * {@inheritDoc}
	 *
	 * @brief 继续时间同步。
	 */
	@Override
	public final void run() {
		TimeProvider.doSyncTime();
	}
	
}
