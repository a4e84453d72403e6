/*
 * Handles the list of video source sites for the source-picker activity. On success it stores the
 * list on the activity, copies the activity's vod flag onto the "letv" entry, and builds the
 * adapter. On failure it shows an error whose close finishes the activity. Either way, the
 * progress dialog is dismissed at the end.
 */
package com.letv.search.plugin.detail.activity;

import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.request.ResponseCallback;
import com.letv.search.plugin.detail.model.DetailWebSiteModel;
import com.letv.search.plugin.util2.ProgressDialogHelper;
import com.letv.search.plugin.util2.SearchErrorToast;

import java.util.ArrayList;

final class VideoSourceCallback implements ResponseCallback {

    final DetailVideoSourceActivity activity;

    VideoSourceCallback(final DetailVideoSourceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void callback(final int code, final String message, final String url,
            final Object data) {

        if (0 == code && null != data) {
            activity.websiteModels = (ArrayList<DetailWebSiteModel>) ((CommonResponse<?>) data)
                    .getData();
            // Only entries whose site equals "letv" get the vod flag; other entries keep their
            // own.
            for (final DetailWebSiteModel model : activity.websiteModels) {
                if ("letv".equals(model.getSite())) {
                    model.setIsVod(activity.isVod);
                }
            }
            DetailVideoSourceActivity.initSourceAdapter(activity);
        } else {
            SearchErrorToast
                    .showSearchError(activity, code, new VideoSourceDismissCallback(this));
        }

        ProgressDialogHelper.dismissProgressDialog();
    }

}
