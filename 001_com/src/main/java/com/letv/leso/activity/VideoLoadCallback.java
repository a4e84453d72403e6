package com.letv.leso.activity;

import android.widget.Toast;

import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.leso.R;
import com.letv.leso.model.PlayerVideosModel;
import com.letv.search.core.view.LetvToast;

/**
 * The player page's videos answer: the loading window closes, and with the videos the page lays
 * out its profile and videos tabs; otherwise a toast tells the load failed.
 */
final class VideoLoadCallback implements TaskCallBack {

    private final PlayerDetailsActivity activity;

    VideoLoadCallback(PlayerDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(int status, String message, String tag, Object result) {
        // A destroyed page ignores the answer and leaves its loading window alone.
        if (activity.destroyed) {
            return;
        }
        // The loading window hides before either outcome.
        activity.showLoading(false);
        // Statuses 0 and 1000 both count as success. Any other status, a result that isn't a
        // CommonResponse, or data of another type leads to the toast.
        Object data = (status == 0 || status == 1000) && result instanceof CommonResponse
                ? ((CommonResponse<?>) result).getData() : null;
        if (data instanceof PlayerVideosModel) {
            activity.videos = (PlayerVideosModel) data;
            activity.loadContent();
        } else {
            LetvToast.makeText(activity, R.string.load_star_detail_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
