/*
 * Declares one callback, stopDownloader, which takes a path string.
 */
package com.letv.tv.player.core.Interface;

public interface OnStopDownloaderListener {

	public void stopDownloader(String path);
}
