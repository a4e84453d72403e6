package com.letv.tv.player;

import android.media.MediaPlayer;

import com.letv.tv.player.core.Interface.OnJumpViewHeadandTailListener;

/**
 * The 350 screen's opening and ending skip: the times come from the play response; at the ending
 * the video completes (the screen's completion plays what comes next).
 */
class PlayProgressCallback implements OnJumpViewHeadandTailListener {
    private final PlayFragFor350 frag;

    PlayProgressCallback(PlayFragFor350 frag) {
        this.frag = frag;
    }

    @Override
    public int getHeadTime() {
        // Without a play response yet the head time is 0, which handlerHead takes as no opening to
        // skip.
        return frag.videoPlayResponse != null ? frag.videoPlayResponse.getVideoHeadTime() : 0;
    }

    @Override
    public int getTailTime() {
        // Without a play response the tail time is 0.
        return frag.videoPlayResponse != null ? frag.videoPlayResponse.getVideoTailTime() : 0;
    }

    @Override
    public void handlerHead() {
        // Only a positive head time moves the position; at 0 playback keeps its place.
        if (frag.playView != null && getHeadTime() > 0) {
            frag.playView.seekTo(getHeadTime());
        }
    }

    @Override
    public void handlerTail() {
        MediaPlayer player = frag.getPlayerCore();
        // The ending goes through the screen's completion only while the screen is attached and a
        // player exists.
        if (frag.getActivity() != null && player != null) {
            frag.onCompletion(player);
        }
    }

    @Override
    public void handlerHeadMessage() {
    }

    @Override
    public void handlerTailMessage() {
        if (frag.getActivity() != null) {
            frag.showPlayController();
        }
    }
}
