package com.letv.leso.activity;

import android.widget.Toast;

import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.leso.R;
import com.letv.leso.model.PlayerProfileModel;
import com.letv.search.core.view.LetvToast;

/**
 * The player page's profile answer: with a profile, the page goes on to load the player's videos;
 * otherwise the loading window closes and a toast tells the load failed.
 */
final class DetailLoadCallback implements TaskCallBack {

    private final PlayerDetailsActivity activity;

    DetailLoadCallback(PlayerDetailsActivity activity) {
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
        if (data instanceof PlayerProfileModel) {
            activity.profile = (PlayerProfileModel) data;
            // Set before loadVideos, so the videos load sees this player's name.
            activity.starName = activity.profile.getPlayerName();
            activity.loadVideos();
        } else {
            // Only this branch closes the loading window here; on success it stays open for the
            // videos load.
            activity.showLoading(false);
            LetvToast.makeText(activity, R.string.load_star_detail_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
