package com.letv.tv.player;

import com.letv.tv.player.core.Interface.OnSetMediaProgressListener;

/** The player's position: the progress bar follows it. */
class ProgressCallback implements OnSetMediaProgressListener {
    private final BasePlayFrag frag;

    ProgressCallback(BasePlayFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onHandlerMediaProgress(int position) {
        // Positions that come before the bar exists are dropped; they use the bar's own units.
        if (frag.progressSeekBar != null) {
            frag.progressSeekBar.setProgress(position);
        }
    }
}
