/*
 * Stand-in for the vendor-modified ExoPlayer 2 (about r2.5; not served): ExoPlayerFactory.
 * Called members only. No media is decoded or rendered here; see SimpleExoPlayer.
 */
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.trackselection.TrackSelector;

public final class ExoPlayerFactory {
    private ExoPlayerFactory() {
    }

    /** The fork passes the connection id of the player that asks. */
    public static SimpleExoPlayer newSimpleInstance(RenderersFactory renderersFactory, TrackSelector trackSelector,
            LoadControl loadControl, int connId) {
        // Drops every argument except these three, unlike the library.
        return new SimpleExoPlayer(renderersFactory, trackSelector, loadControl);
    }
}
