package com.letv.tv.player;

import android.app.Activity;

import com.letv.tv.dao.UserPlayListDAO;
import com.letv.tv.utils.LoginUtils;

/**
 * The recommended album collected (the server adds it to the viewer's list), off the main thread; the menu's button follows when the server agrees.
 */
class SetCollectTask implements Runnable {
    private final FunctionRecommendFrag frag;

    SetCollectTask(FunctionRecommendFrag frag) {
        this.frag = frag;
    }

    @Override
    public void run() {
        Activity activity = frag.getActivity();
        // Without an activity or an album, nothing is sent.
        if (activity == null || frag.albumSeries == null) {
            return;
        }
        try {
            // The server call blocks, hence the background thread.
            UserPlayListDAO dao = new UserPlayListDAO(activity);
            // Message 4 goes out only when the server agrees; otherwise the button stays as it is.
            if (dao.addPlayCollect(LoginUtils.getUsername(activity), frag.albumSeries.getIptvAlbumId(), 0, 1)) {
                frag.handler.sendEmptyMessage(4);
            }
        } catch (Exception e) {
            // Any exception is logged and the button stays unchanged.
            frag.logger.error("SetCollectTask " + e);
        }
    }
}
