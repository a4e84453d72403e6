/*
 * Player hooks; the ad timer polls getAdCurrentTime, in milliseconds, every second.
 */
package com.letv.adlib.managers.status.ad;

import android.graphics.Rect;

public interface IPlayerStatusDelegate {

	Rect getPlayerRect();
	int getAdCurrentTime();
	int getVideoCurrentTime();
	void resumeVideo();

	void pauseVideo();
}
