package com.letv.leso.activity;

import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.leso.model.SportTeamBean;
import com.letv.leso.util.LoadingDialogs;

/**
 * Shows one team's matches, in time order; a failed load leaves the grid empty.
 */
final class TeamScheduleListener implements TaskCallBack {

    private final SportSimilarActivity activity;

    TeamScheduleListener(SportSimilarActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void callback(int status, String message, String tag, Object result) {
        LoadingDialogs.dismiss();
        if (status == 0 && result != null) {
            activity.teamBean = ((CommonResponse<SportTeamBean>) result).getData();
            // A null body leaves the grid as it was.
            if (activity.teamBean != null) {
                activity.worldCupDetails = activity.teamBean.getMatchList();
                // Sorted before showing, so the grid lists the team's matches in time order.
                activity.sortDetails();
                // One team's matches use mode 2, as against 1 for the cup schedule.
                SportSimilarActivity.showList(activity, 2, activity.worldCupDetails);
            }
        }
    }
}
