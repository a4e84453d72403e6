/*
 * Handles the player-profile response for the star details activity. On an accepted code with a
 * bean payload it stores the profile model and the player name, then continues the activity's
 * loading. Otherwise it shows the error view. Responses that arrive after the activity is
 * destroyed are dropped without touching its views.
 */
package com.letv.search.plugin.detail.activity;

import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.request.ResponseCallback;
import com.letv.search.plugin.detail.model.PlayerProfileModel;

/**
 * @类名: 
 *       PlayerProfileCallback
 * @类路径:
 *       com.letv.search.plugin.detail.activity.PlayerProfileCallback
 */
final class PlayerProfileCallback implements ResponseCallback {

	final PlayerStarDetailsActivity activity;
	
	PlayerProfileCallback(PlayerStarDetailsActivity playerStarDetailsActivity) {
		activity = playerStarDetailsActivity;
	}

	@Override
	public final void callback(int code, String msg, String entityType, Object data) {
		if (activity.isDestroyed) {
			return;
		}
		activity.starDetailsLogger.debug("code is " + code + ", msg is " + msg);
		// Only codes 1000 and 0 are accepted; any other code, or a payload that is not a
		// LetvBaseBean (including null), goes to the error view.
		if ((code != 1000 && code != 0) || data == null || !(data instanceof LetvBaseBean)) {
			activity.showErrorView();
		} else {
			CommonResponse commonResponse = (CommonResponse) data;
			activity.profileModel = (PlayerProfileModel) commonResponse.getData();
			// A response that parses but carries no model is treated as an error and stops before
			// starName is set.
			if(activity.profileModel==null){
			    activity.showErrorView();
                return;
			}
			// starName has to be set before the videos request runs.
			activity.starName = activity.profileModel.getPlayerName();
			PlayerStarDetailsActivity.access$3700(activity);
		}
	}
}
