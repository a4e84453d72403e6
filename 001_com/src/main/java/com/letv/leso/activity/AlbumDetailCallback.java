package com.letv.leso.activity;

import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.leso.model.AlbumNewDataBean;

/**
 * The album of the video played, with its episodes (for the next one); when the video comes from
 * another site than the album's own, that site's episodes are fetched too.
 */
final class AlbumDetailCallback implements TaskCallBack {

    private final WebPlayActivity activity;

    AlbumDetailCallback(WebPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void callback(int status, String message, String tag, Object result) {
        // Any nonzero status or a missing result counts as no album.
        AlbumNewDataBean album = status == 0 && result != null ? ((CommonResponse<AlbumNewDataBean>) result).getData() : null;
        if (album == null || album.getVideoList() == null) {
            // Cleared rather than kept, so a failed load leaves no earlier album in place.
            WebPlayActivity.album = null;
            return;
        }
        WebPlayActivity.album = album;
        // Skipped once the page is destroyed, when the site is unknown, or when it already is the
        // album's own source.
        if (!activity.destroyed && activity.website != null && !activity.website.equals(album.getSubSrc())) {
            activity.fetchOtherSource();
        }
    }
}
