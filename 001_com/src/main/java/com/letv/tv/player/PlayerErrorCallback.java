package com.letv.tv.player;

import android.media.MediaPlayer;

import com.letv.tv.player.core.mediaplayer.BaseLetvPlayView;

/** The view could not open the video: the screen's error handling. */
class PlayerErrorCallback implements BaseLetvPlayView.OnPeculiarErrorListener {
    private final BasePlayFrag frag;

    PlayerErrorCallback(BasePlayFrag frag) {
        this.frag = frag;
    }

    @Override
    public boolean onPeculiarError(MediaPlayer mp, int what, int extra) {
        // The screen's answer is returned as it is, so the screen decides whether the error counts
        // as handled.
        return frag.onError(mp, what, extra);
    }
}
