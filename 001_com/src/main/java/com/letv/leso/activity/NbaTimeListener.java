package com.letv.leso.activity;

import com.letv.coresdk.async.TaskCallBack;

/**
 * The team page (mode 4) has the server time: it loads the team's matches.
 */
final class NbaTimeListener implements TaskCallBack {

    private final SportSimilarActivity activity;

    NbaTimeListener(SportSimilarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(int status, String message, String tag, Object result) {
        // The time answer is not read; the schedule loads whatever the status.
        SportSimilarActivity.loadTeamSchedule(activity);
    }
}
