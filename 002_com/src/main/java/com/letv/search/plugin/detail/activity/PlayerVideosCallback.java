/*
 * Handles the player-videos response for the star details activity. It hides the loading
 * indicator, then either stores the videos model and reloads the activity's view, or shows the
 * error view when the code, payload or model is unusable. Responses that arrive after destruction
 * are ignored.
 */
package com.letv.search.plugin.detail.activity;

import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.request.ResponseCallback;
import com.letv.search.plugin.detail.model.PlayerVideosModel;

/**
 * @类名: 
 *       PlayerVideosCallback
 * @类路径:
 *       com.letv.search.plugin.detail.activity.PlayerVideosCallback
 */
final class PlayerVideosCallback implements ResponseCallback {

	final PlayerStarDetailsActivity activity;
	
	PlayerVideosCallback(PlayerStarDetailsActivity playerStarDetailsActivity) {
		activity = playerStarDetailsActivity;
	}

	@Override
	public final void callback(int code, String msg, String entityType, Object data) {
		if (activity.isDestroyed) {
			return;
		}
		activity.starDetailsLogger.debug("code is " + code + ", msg is " + msg);
		// Loading is hidden before branching, so it is cleared on both the success path and the
		// error path.
		activity.showLoading(false);
		// The same acceptance rule as the profile response applies: only codes 1000 and 0 with a
		// LetvBaseBean payload.
		if ((code != 1000 && code != 0) || data == null || !(data instanceof LetvBaseBean)) {
			activity.showErrorView();
		} else {
			CommonResponse commonResponse = (CommonResponse) data;
			activity.videosModel = (PlayerVideosModel) commonResponse.getData();
			if(activity.videosModel==null)
				activity.showErrorView();
			else if(activity.videosModel.getVideo_list()==null || activity.videosModel.getVideo_list().size()==0)
				activity.reload();
			else
				activity.reload();
		}
	}
}
