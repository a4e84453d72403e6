package com.letv.leso.activity;

import com.letv.coresdk.async.TaskCallBack;

/**
 * The cup page (mode 3) has the server time: it loads the match schedule.
 */
final class WorldCupTimeListener implements TaskCallBack {

    private final SportSimilarActivity activity;

    WorldCupTimeListener(SportSimilarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(int status, String message, String tag, Object result) {
        // The time answer isn't used: the schedule loads whatever the status.
        SportSimilarActivity.loadSportSchedule(activity);
    }
}
