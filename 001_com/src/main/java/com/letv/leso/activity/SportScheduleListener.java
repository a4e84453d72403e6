package com.letv.leso.activity;

import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.leso.model.WorldCupBean;
import com.letv.leso.util.LoadingDialogs;

/**
 * Shows the cup's matches of all groups, in time order; a failed load leaves the grid empty.
 */
final class SportScheduleListener implements TaskCallBack {

    private final SportSimilarActivity activity;

    SportScheduleListener(SportSimilarActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void callback(int status, String message, String tag, Object result) {
        LoadingDialogs.dismiss();
        // On failure nothing is shown, but the dialog is already closed.
        if (status == 0 && result != null) {
            activity.worldCupBean = ((CommonResponse<WorldCupBean>) result).getData();
            // This must run before showList, because it fills worldCupDetails from the bean just
            // stored.
            SportSimilarActivity.collectWorldCupDetails(activity);
            // The cup's schedule is shown in mode 1; one team's matches use mode 2.
            SportSimilarActivity.showList(activity, 1, activity.worldCupDetails);
        }
    }
}
