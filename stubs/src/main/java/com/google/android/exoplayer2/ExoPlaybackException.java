/*
 * Stand-in for the vendor-modified ExoPlayer 2 (about r2.5; not served): ExoPlaybackException.
 * Called members only. No media is decoded or rendered here; see SimpleExoPlayer.
 */
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {
    public static final int TYPE_SOURCE = 0;
    public static final int TYPE_RENDERER = 1;
    public static final int TYPE_UNEXPECTED = 2;

    public final int type;
    /** The fork's flag: the failed load may be tried again. */
    public final boolean canRetry;

    public ExoPlaybackException(int type, Throwable cause, boolean canRetry) {
        super(cause);
        this.type = type;
        this.canRetry = canRetry;
    }
}
