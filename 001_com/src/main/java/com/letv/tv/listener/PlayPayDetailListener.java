/*
 * Getters that return the album ID and the video ID as strings.
 */
package com.letv.tv.listener;

public interface PlayPayDetailListener {
	public String getAlbumId();

	public String getVideoId();

}
