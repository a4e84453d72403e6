package com.letv.leso.activity;

import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.leso.model.TVDetailPageBean;

import java.util.ArrayList;

/**
 * Today's programmes, each with its state at the server time; then the next day's are loaded.
 */
final class TvProgramListener implements TaskCallBack {

    private final SportSimilarActivity activity;
    /**
     * The server time that TvTimeListener received, used to set each programme's state.
     */
    private final String currentTime;

    TvProgramListener(SportSimilarActivity activity, String currentTime) {
        this.activity = activity;
        this.currentTime = currentTime;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void callback(int status, String message, String tag, Object result) {
        if (status == 0 && result != null) {
            ArrayList<TVDetailPageBean> programs = ((CommonResponse<ArrayList<TVDetailPageBean>>) result).getData();
            activity.morningList = SportSimilarActivity.toDetailListModels(activity, programs, currentTime, true);
        }
        // This runs whatever the answer, so a failed load of today still loads the next day.
        // morningList then keeps its earlier value.
        SportSimilarActivity.loadNextDayPrograms(activity, currentTime);
    }
}
