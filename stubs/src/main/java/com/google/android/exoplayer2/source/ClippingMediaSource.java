/*
 * Stand-in for the vendor-modified ExoPlayer 2 (about r2.5; not served): ClippingMediaSource.
 * Called members only. No media is decoded or rendered here; see SimpleExoPlayer.
 */
package com.google.android.exoplayer2.source;

public final class ClippingMediaSource implements MediaSource {
    public final MediaSource source;
    public final long startPositionUs;
    public final long endPositionUs;

    public ClippingMediaSource(MediaSource source, long startPositionUs, long endPositionUs) {
        this.source = source;
        this.startPositionUs = startPositionUs;
        this.endPositionUs = endPositionUs;
    }
}
