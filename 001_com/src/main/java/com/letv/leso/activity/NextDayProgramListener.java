package com.letv.leso.activity;

import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.leso.model.TVDetailPageBean;

import java.util.ArrayList;

/**
 * The next day's programmes, all still to come; then the page focuses today's tab.
 */
final class NextDayProgramListener implements TaskCallBack {

    private final SportSimilarActivity activity;
    private final String currentTime;

    NextDayProgramListener(SportSimilarActivity activity, String currentTime) {
        this.activity = activity;
        this.currentTime = currentTime;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void callback(int status, String message, String tag, Object result) {
        // On failure the afternoon list keeps its earlier value.
        if (status == 0 && result != null) {
            ArrayList<TVDetailPageBean> programs = ((CommonResponse<ArrayList<TVDetailPageBean>>) result).getData();
            activity.afternoonList = SportSimilarActivity.toDetailListModels(activity, programs, currentTime, false);
        }
        // Called on failure too, so the page never waits on this load.
        SportSimilarActivity.onProgramsLoaded(activity);
    }
}
