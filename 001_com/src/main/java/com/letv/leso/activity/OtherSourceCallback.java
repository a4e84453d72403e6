package com.letv.leso.activity;

import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.leso.model.AlbumWebSiteBean;

/**
 * The album's episodes on the site the video comes from; kept beside the album when it has some.
 */
final class OtherSourceCallback implements TaskCallBack {

    /**
     * The activity is not kept; the answer goes to the shared album.
     */
    OtherSourceCallback(WebPlayActivity activity) {
    }

    @Override
    @SuppressWarnings("unchecked")
    public void callback(int status, String message, String tag, Object result) {
        AlbumWebSiteBean site = status == 0 && result != null ? ((CommonResponse<AlbumWebSiteBean>) result).getData() : null;
        // Dropped when the album was cleared or never loaded, and when the site has no video list.
        if (site != null && site.getVideoList() != null && WebPlayActivity.album != null) {
            WebPlayActivity.album.setAnotherSouce(site);
        }
    }
}
