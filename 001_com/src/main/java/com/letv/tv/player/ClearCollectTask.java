package com.letv.tv.player;

import android.app.Activity;

import com.letv.tv.dao.UserPlayListDAO;
import com.letv.tv.utils.LoginUtils;

/**
 * The recommended album uncollected (the server takes it off the viewer's list), off the main thread; the menu's button follows when the server agrees.
 */
class ClearCollectTask implements Runnable {
    private final FunctionRecommendFrag frag;

    ClearCollectTask(FunctionRecommendFrag frag) {
        this.frag = frag;
    }

    @Override
    public void run() {
        Activity activity = frag.getActivity();
        // Without an activity or an album there is nothing to uncollect.
        if (activity == null || frag.albumSeries == null) {
            return;
        }
        try {
            UserPlayListDAO dao = new UserPlayListDAO(activity);
            // Message 5 goes only when the server call returns true. A false answer or an
            // exception leaves the button unchanged.
            if (dao.cancelCollectStatus(LoginUtils.getUsername(activity), frag.albumSeries.getIptvAlbumId())) {
                frag.handler.sendEmptyMessage(5);
            }
        } catch (Exception e) {
            frag.logger.error("ClearCollectTask " + e);
        }
    }
}
