package com.letv.leso.activity;

import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.leso.model.DetailWebSiteModel;
import com.letv.leso.util.LoadingDialogs;

import java.util.ArrayList;

/**
 * Shows the loaded sites on the source page; a failed load closes the page.
 */
final class SiteLoadCallback implements TaskCallBack {

    private final DetailVideoSourceActivity activity;

    SiteLoadCallback(DetailVideoSourceActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void callback(int status, String message, String tag, Object result) {
        // Dismissed before either branch, so the dialog never outlives the answer.
        LoadingDialogs.dismiss();
        if (status == 0 && result != null) {
            activity.webSites = ((CommonResponse<ArrayList<DetailWebSiteModel>>) result).getData();
            activity.showSites();
        } else {
            // A non-zero status or a missing answer closes the page, since it has no sites to
            // offer.
            activity.finish();
        }
    }
}
