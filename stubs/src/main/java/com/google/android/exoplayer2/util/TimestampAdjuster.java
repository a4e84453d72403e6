/*
 * Stand-in for the vendor-modified ExoPlayer 2 (about r2.5; not served): TimestampAdjuster.
 * Called members only. No media is decoded or rendered here; see SimpleExoPlayer.
 */
package com.google.android.exoplayer2.util;

public final class TimestampAdjuster {
    private final long mFirstSampleTimestampUs;
    private final int mDiscontinuitySequence;
    private volatile long mTimestampOffsetUs = Long.MIN_VALUE;

    /** The fork keeps the discontinuity sequence of the segment that the adjuster belongs to. */
    public TimestampAdjuster(long firstSampleTimestampUs, int discontinuitySequence) {
        mFirstSampleTimestampUs = firstSampleTimestampUs;
        mDiscontinuitySequence = discontinuitySequence;
    }

    public long getFirstSampleTimestampUs() {
        return mFirstSampleTimestampUs;
    }

    /** Long.MIN_VALUE until the first sample has set it. */
    public long getTimestampOffsetUs() {
        return mTimestampOffsetUs;
    }

    public long adjustSampleTimestamp(long timeUs) {
        if (mTimestampOffsetUs == Long.MIN_VALUE) {
            mTimestampOffsetUs = mFirstSampleTimestampUs - timeUs;
        }
        return timeUs + mTimestampOffsetUs;
    }

    public int getDiscontinuitySequence() {
        return mDiscontinuitySequence;
    }
}
