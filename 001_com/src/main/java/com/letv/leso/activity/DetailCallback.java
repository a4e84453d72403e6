package com.letv.leso.activity;

import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.leso.model.StarProfileModel;

/**
 * The star page's profile answer: with a profile, the page goes on to load the star's works;
 * otherwise it tells the load failed.
 */
final class DetailCallback implements TaskCallBack {

    private final StarDetailsActivity activity;

    DetailCallback(StarDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(int status, String message, String tag, Object result) {
        if (activity.destroyed) {
            return;
        }
        // Statuses 0 and 1000 both count as success.
        Object data = (status == 0 || status == 1000) && result instanceof CommonResponse
                ? ((CommonResponse<?>) result).getData() : null;
        if (data instanceof StarProfileModel) {
            activity.profile = (StarProfileModel) data;
            // Set before loadWorks, so the works load sees this profile's name.
            activity.starName = activity.profile.getName();
            activity.loadWorks();
        } else {
            activity.onDetailLoadFailed();
        }
    }
}
