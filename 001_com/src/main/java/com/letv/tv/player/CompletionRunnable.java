package com.letv.tv.player;

import android.media.MediaPlayer;

/** The single-video screen's video ended: the next one of its list, or of the album's episodes, plays. */
class CompletionRunnable implements Runnable {
    private final PlayFragFor350 frag;
    private final MediaPlayer player;

    CompletionRunnable(PlayFragFor350 frag, MediaPlayer player) {
        this.frag = frag;
        this.player = player;
    }

    @Override
    public void run() {
        // With no model there is nothing to continue.
        if (frag.vodModel == null) {
            return;
        }
        frag.logger.debug("completion: " + player);
        // A may-like list marks a single video. Without one, the video is treated as an album
        // episode.
        if (frag.vodModel.getSingleVideoMayLikelists() != null) {
            PlayFragFor350.continueSingleVideo(frag);
        } else {
            PlayFragFor350.continueSeriesVideo(frag);
        }
    }
}
