/*
 * Network callback registered by TimeProvider.startSync; when a connection is present and the
 * shared clock is still unsynced, it calls startSync again.
 */
package com.letv.core.time;

import com.letv.core.log.Logger2;
import com.letv.core.util.ActionCallback;
import com.letv.core.util.NetworkUtils;

final class NetworkRetryListener implements ActionCallback {
	
	/**
	 * {@inheritDoc}
	 *
	 * @brief 实现网络重试。
	 */
	@Override
	public final void onAction() {
		// 有可用网络, 而且时间同步失败
		if (NetworkUtils.getInstance().isConnected() && TimeProvider.clock != null && !TimeProvider.clock.isSynced()) {
			Logger2.info("TimeProvider", "retryTimeSyn from network available");
			// startSync itself does nothing further if a sync is already marked as running.
			TimeProvider.startSync();
		}
	}
	
}
