package com.letv.tv.live.activity;

import android.media.MediaPlayer;
import android.view.View;

/**
 * The live play screen's prepared listener: once the stream is ready, the info shown while it
 * loads is hidden.
 */
class PreparedListener implements MediaPlayer.OnPreparedListener {

    private final P2PLivePlayActivity mActivity;

    PreparedListener(P2PLivePlayActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // With no info view there is nothing to hide.
        if (mActivity.livePlayInfoView != null) {
            mActivity.livePlayInfoView.setVisibility(View.GONE);
        }
    }
}
