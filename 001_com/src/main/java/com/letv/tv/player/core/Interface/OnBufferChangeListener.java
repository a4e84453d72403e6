/*
 * Buffering callbacks; BaseMediaPlay's handler calls onBufferOver, onNeedBuffer, onHideBuffer and
 * the one-argument onBufferUpdating.
 */
package com.letv.tv.player.core.Interface;

public interface OnBufferChangeListener {
	void onBufferOver();

	void onNeedBuffer();

	void onBufferUpdating(int speed, int percent);

	void onBufferUpdating(int percent);

	void onHideBuffer();
	
	void onTimeDB(String time);

}
