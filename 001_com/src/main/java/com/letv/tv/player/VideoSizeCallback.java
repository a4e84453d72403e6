package com.letv.tv.player;

import com.letv.tv.player.core.Interface.OnHandlerScreenListener;

/** The picture size the view chose (width, height), handed to the screen. */
class VideoSizeCallback implements OnHandlerScreenListener {
    private final BasePlayFrag frag;

    VideoSizeCallback(BasePlayFrag frag) {
        this.frag = frag;
    }

    @Override
    public void getScreen(int[] params) {
        // Only width then height are passed on; the array must hold at least two values.
        frag.onVideoSize(new int[] { params[0], params[1] });
    }
}
