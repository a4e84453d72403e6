/*
 * Declares one no-argument callback, releaseMediaPlayer, for implementers to act on.
 */
package com.letv.tv.player.core.Interface;

public interface OnReleaseMediaPlayerListener {
	
	public void releaseMediaPlayer();
}
