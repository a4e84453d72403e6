/*
 * Callback for sync completion and for a changed clock offset value.
 */
package com.letv.core.time;

/**
 * 时间同步结果监听器。
 */
public interface TimeSyncListener {
	
	void onSynced();

	void onOffsetChanged(long offset);
}
