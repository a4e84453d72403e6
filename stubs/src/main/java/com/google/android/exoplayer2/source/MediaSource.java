/*
 * Stand-in for the vendor-modified ExoPlayer 2 (about r2.5; not served): MediaSource.
 * Called members only. No media is decoded or rendered here; see SimpleExoPlayer.
 */
package com.google.android.exoplayer2.source;

public interface MediaSource {
}
