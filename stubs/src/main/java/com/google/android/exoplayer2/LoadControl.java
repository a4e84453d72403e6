/*
 * Stand-in for the vendor-modified ExoPlayer 2 (about r2.5; not served): LoadControl.
 * Called members only. No media is decoded or rendered here; see SimpleExoPlayer.
 */
package com.google.android.exoplayer2;

public interface LoadControl {
}
