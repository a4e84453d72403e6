/*
 * Declares one no-argument callback, onStartPrepare, for implementers to act on.
 */
package com.letv.tv.player.core.Interface;

public interface OnStartPrepareListener {
	
	public void onStartPrepare();

}
