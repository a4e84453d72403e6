/*
 * Stand-in for the vendor-modified ExoPlayer 2 (about r2.5; not served): Timeline.
 * Called members only. No media is decoded or rendered here; see SimpleExoPlayer.
 */
package com.google.android.exoplayer2;

public final class Timeline {
    private final int mCount;

    Timeline(int count) {
        mCount = count;
    }

    public int getPeriodCount() {
        return mCount;
    }

    public int getWindowCount() {
        return mCount;
    }
}
