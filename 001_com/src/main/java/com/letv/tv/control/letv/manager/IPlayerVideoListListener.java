/*
 * Callbacks that DefListManager delivers to each registered listener: list replaced, playing id
 * changed, item click, out-click, focus change, list error and authorization result.
 */
package com.letv.tv.control.letv.manager;

import android.view.View;

import com.letv.tv.control.letv.model.VideoAuthInfo;

public interface IPlayerVideoListListener {
	
	void onVideoListUpdate(boolean playerNew);
	
	void onPlayingVideoUpdate(String nextVideoId);
	
	void onVideoListItemClick(View itemView);
	
	void onVideoListItemOutClick(String from);
		
	void onVideoListItemFocusChange(View itemView, boolean hasFocus);

	void onVideoListError(String errorDesc, String from);

	void onGetVideoAuthInfo(VideoAuthInfo videoAuthInfo, boolean isSuccess);
}
