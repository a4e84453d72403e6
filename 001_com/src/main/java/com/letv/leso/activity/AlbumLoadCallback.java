package com.letv.leso.activity;

import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.leso.model.AlbumNewDataBean;
import com.letv.leso.util.LoadingDialogs;

/**
 * The detail page's album: with an album of a known category the page lays out its tabs (the
 * load waits while the page is paused); otherwise the page tells the load failed.
 */
final class AlbumLoadCallback implements TaskCallBack {

    private final DetailActivity activity;

    AlbumLoadCallback(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(int status, String message, String tag, Object result) {
        // A destroyed page takes no answer, and its loading window is left alone.
        if (activity.destroyed) {
            return;
        }
        // Statuses 0 and 1000 both count as success.
        Object data = (status == 0 || status == 1000) && result instanceof CommonResponse
                ? ((CommonResponse<?>) result).getData() : null;
        if (data instanceof AlbumNewDataBean) {
            try {
                // A category id that is not a number throws before either field is set, so a
                // failed load leaves the page's album and type unchanged.
                activity.pageType = Integer.parseInt(((AlbumNewDataBean) data).getCategoryId());
                activity.albumData = (AlbumNewDataBean) data;
                activity.loadContent();
                activity.resumeContent();
                LoadingDialogs.dismiss();
                return;
            } catch (NumberFormatException e) {
                // no category: the load failed
            }
        }
        activity.onDetailLoadFailed();
    }
}
