/*
 * Callback created for one source switch. It carries the target source and album id so the result
 * can be applied to that request or logged against it. On success the album takes the new site
 * data and sub source before the fragments are flagged, the pay icon is updated and the view is
 * refreshed.
 */
package com.letv.search.plugin.detail.activity;

import android.text.TextUtils;
import android.widget.Toast;

import com.letv.core.d.critical.CriticalPathLogger;
import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.request.ResponseCallback;
import com.letv.search.core.tools.critical.CriticalPathEnum4Leso;
import com.letv.search.core.view.LetvToast;
import com.letv.search.plugin.R;
import com.letv.search.plugin.detail.fragment.DetailBaseFragment;
import com.letv.search.plugin.detail.model.AlbumWebSiteBean;

/** when source changed, switch data completed */
final class VideoSourceChangeCallback implements ResponseCallback {

    final DetailActivity activity;
    /**
     * The source being switched to and the album id, fixed per request; aid appears only in the
     * failure log.
     */
    final String newSource, aid;

    VideoSourceChangeCallback(final DetailActivity activity, final String newSource,
            final String aid) {
        this.activity = activity;
        this.newSource = newSource;
        this.aid = aid;
    }

    @Override
    public final void callback(final int resultCode, final String error, final String url,
            final Object data) {
        // Mirrors the current site switch onto the album, the fragments and the content when
        // another source's data arrives; otherwise it closes the loading dialog, logs and shows a
        // toast.
        Object albumData2 = null;
        // The body must be non-null as well, so a successful code with no data takes the failure
        // branch.
        if (0 == resultCode && null != data && data instanceof CommonResponse<?>
                && ((CommonResponse<?>) data).getData() != null) {
            @SuppressWarnings("unchecked")
            final CommonResponse<AlbumWebSiteBean> response = (CommonResponse<AlbumWebSiteBean>) data;
            albumData2 = response.getData();
            activity.albumData.setAnotherSouce((AlbumWebSiteBean) albumData2);
            activity.albumData.setSubSrc(newSource);

            for (final DetailBaseFragment fragment : activity.fragments) {
                fragment.setAnotherSource(true);
            }

            activity.detailFragment.updatePayIcon();

            activity.refreshView();

        } else {
            // In this callback, showLoading(false) is called only on the failure branch.
            activity.showLoading(false);

            CriticalPathLogger.log(CriticalPathEnum4Leso.LesoDetailActivity,
                    "onVideoSouceChanged load other source failed aid = "
                            + aid + ", newSource = " + newSource);
            // The server's error text is shown when present; a null or empty one falls back to
            // load_source_failed.
            LetvToast.makeTextInstance(activity, // context
                    TextUtils.isEmpty(error) ? activity
                            .getString(R.string.load_source_failed) : error, // msg
                    Toast.LENGTH_SHORT).show();
        }

    }

}
