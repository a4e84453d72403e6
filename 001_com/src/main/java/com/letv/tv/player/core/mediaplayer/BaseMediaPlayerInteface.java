/*
 * Declares getBuffered, which BaseMediaPlay leaves to its subclasses and which may throw any
 * exception.
 */
package com.letv.tv.player.core.mediaplayer;

public interface BaseMediaPlayerInteface {
	public int getBuffered() throws Exception;
}
