/*
 * Handles the main detail response for DetailActivity. The code and body are checked first, then
 * the required category and src. Next it fills in defaults for the video list and video types and
 * parses the category id. Only after all of that does it call onCategoryReady, prepareAlbum and
 * onDetailLoaded, in that order. Every failure path ends in onDetailLoadFailed, and the steps are
 * logged along the way.
 */
package com.letv.search.plugin.detail.activity;

import com.letv.core.d.critical.CriticalPathLogger;
import com.letv.core.http.simple.CommonResponse;
import com.letv.core.util.StringUtils2;
import com.letv.coresdk.request.ResponseCallback;
import com.letv.search.core.tools.critical.CriticalPathEnum4Leso;
import com.letv.search.plugin.detail.model.AlbumNewDataBean;
import com.letv.search.plugin.detail.model.DetailVideoInfo;

import java.util.ArrayList;

/** when main data load finished */
final class DetailLoadCallback implements ResponseCallback {

    final DetailActivity activity;

    DetailLoadCallback(final DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void callback(final int resultCode, final String error, final String url,
            final Object data) {

        // The response can arrive after the activity is destroyed; returning here keeps it from
        // touching that activity.
        if (activity.isDestroyed) {
            return;
        }

        CriticalPathLogger.log(CriticalPathEnum4Leso.LesoDetailActivity,
                "loadDetail code is " + resultCode + ", msg is " + error);
        if (0 == resultCode && null != data && data instanceof CommonResponse<?>) {

            @SuppressWarnings("unchecked")
            final CommonResponse<AlbumNewDataBean> response = (CommonResponse<AlbumNewDataBean>) data;
            // A null body in a successful response is treated as a failed load.
            activity.albumData = response.getData();
            if (null == activity.albumData) {
                activity.onDetailLoadFailed();
                return;
            }
            // VideoSourceChangeCallback later overwrites the sub source when the source is
            // switched, so the value loaded here is kept as the default.
            activity.albumData.setDefaultSubSrc(activity.albumData.getSubSrc());

            // Both category id and src are required. albumData stays assigned on the activity even
            // when this path reports a failure.
            if (StringUtils2.isEmpty(activity.albumData.getCategoryId())
                    || StringUtils2.isEmpty(activity.albumData.getSrc())) {
                activity.onDetailLoadFailed();
                CriticalPathLogger.log(CriticalPathEnum4Leso.LesoDetailActivity,
                        "loadDetail failed + categoryId = "
                                + activity.albumData.getCategoryId() + ", src = "
                                + activity.albumData.getSrc());
                return;
            }
            if (null == activity.albumData.getVideoList()) {
                CriticalPathLogger.log(CriticalPathEnum4Leso.LesoDetailActivity,
                        "loadDetail video list is null");
                // An empty list replaces null so the loop below and later readers never see a null
                // list.
                activity.albumData.setVideoList(new ArrayList<DetailVideoInfo>());
            }

            // For any src other than "1", a missing album vType becomes "180001" and each video
            // with no type gets "1"; data with src "1" is kept as received.
            if (!"1".equals(activity.albumData.getSrc())) {
                if (StringUtils2.isEmpty(activity.albumData.vType)) {
                    activity.albumData.vType = "180001";
                }
                for (final DetailVideoInfo video : activity.albumData.getVideoList()) {
                    if (StringUtils2.isEmpty(video.getVideoType())) {
                        video.setVideoType("1");
                    }
                }
            }

            try {
                // Parsing runs first, so a category id such as "abc" goes to onDetailLoadFailed
                // before any of the three calls. A NumberFormatException thrown from inside those
                // calls also lands in the same catch.
                activity.categoryId = Integer.parseInt(activity.albumData
                        .getCategoryId());
                activity.onCategoryReady();
                activity.prepareAlbum();
                activity.onDetailLoaded();
            } catch (final NumberFormatException e) {
                CriticalPathLogger.log(CriticalPathEnum4Leso.LesoDetailActivity,
                        "loadDetail failed category id = "
                                + activity.albumData.getCategoryId());
                activity.onDetailLoadFailed();
            }

        } else {
            // A non-zero code, null data or a body that is not a CommonResponse all count as a
            // failed load.
            activity.onDetailLoadFailed();
            CriticalPathLogger.log(CriticalPathEnum4Leso.LesoDetailActivity,
                    "loadDetail faild msg = " + error);
        }
    }

}
