package com.letv.leso.activity;

import com.letv.coresdk.async.TaskCallBack;

/**
 * The TV channel page (mode 7) has the server time: it picks the morning or afternoon tab by it
 * and loads that day's programmes.
 */
final class TvTimeListener implements TaskCallBack {

    private final SportSimilarActivity activity;

    TvTimeListener(SportSimilarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(int status, String message, String tag, Object result) {
        // The status isn't looked at. Whatever the result is goes on as the time, null included.
        String currentTime = (String) result;
        SportSimilarActivity.updateMorningFlag(activity, currentTime);
        // The tab is picked first, so the programmes load with the morning flag already set.
        SportSimilarActivity.loadTvPrograms(activity, currentTime);
    }
}
