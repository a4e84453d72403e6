package com.letv.tv.player;

import com.letv.tv.player.core.Interface.OnJumpViewHeadandTailListener;

/**
 * The opening and ending skip of the video screen: the times come from the play response; at
 * the ending the next episode plays (the screen's next-episode key), its notice shown first.
 */
class PlayFragHeadTailListener implements OnJumpViewHeadandTailListener {
    private final PlayFrag frag;

    PlayFragHeadTailListener(PlayFrag frag) {
        this.frag = frag;
    }

    @Override
    public int getHeadTime() {
        // Without a play response, both the head and tail times are 0.
        return frag.videoPlayResponse != null ? frag.videoPlayResponse.getVideoHeadTime() : 0;
    }

    @Override
    public int getTailTime() {
        return frag.videoPlayResponse != null ? frag.videoPlayResponse.getVideoTailTime() : 0;
    }

    @Override
    public void handlerHead() {
        // A head time of 0 means no skip. The head target is clamped like any other seek.
        if (frag.playView != null && getHeadTime() > 0) {
            frag.playView.seekTo(frag.clampTryLookPosition(getHeadTime()));
        }
    }

    @Override
    public void handlerTail() {
        if (frag.getActivity() != null) {
            // The tail is handled only while the fragment is attached.
            frag.isPlaybackLocked();
        }
    }

    @Override
    public void handlerHeadMessage() {
        frag.addThirdMenuData();
    }

    @Override
    public void handlerTailMessage() {
        if (frag.getActivity() != null) {
            frag.showPlayController();
        }
    }
}
