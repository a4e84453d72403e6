package com.letv.leso.activity;

import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.leso.model.SearchVideoByVideoModel;
import com.letv.leso.util.LoadingDialogs;

import java.util.ArrayList;

/**
 * Shows the albums found like the page's album; a failed search closes the page.
 */
final class SearchVideoResultListener implements TaskCallBack {

    private final SearchVideoByVideoActivity activity;

    SearchVideoResultListener(SearchVideoByVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void callback(int status, String message, String tag, Object result) {
        // The loading dialog closes before either branch, so it never stays over a page that is
        // closing or showing results.
        LoadingDialogs.dismiss();
        if (status == 0 && result != null) {
            activity.models = ((CommonResponse<ArrayList<SearchVideoByVideoModel>>) result).getData();
            SearchVideoByVideoActivity.showResults(activity);
        } else {
            // A non-zero status or a missing answer ends the page, since there are no albums to
            // show.
            activity.finish();
        }
    }
}
