package com.letv.leso.activity;

import com.letv.coresdk.async.TaskCallBack;
import com.letv.leso.util.LoadingDialogs;

/**
 * The games page (mode 8) has the server time: it dates and states the games it was handed and
 * shows them.
 */
final class CbaTimeListener implements TaskCallBack {

    private final SportSimilarActivity activity;

    CbaTimeListener(SportSimilarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(int status, String message, String tag, Object result) {
        // Closed first, so the window goes even if stating the games throws.
        LoadingDialogs.dismiss();
        // The result is taken as the server time text whatever the status.
        SportSimilarActivity.updateGameStates(activity, (String) result);
        SportSimilarActivity.showGames(activity);
    }
}
