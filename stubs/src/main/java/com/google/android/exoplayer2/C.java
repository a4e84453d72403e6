/*
 * Stand-in for the vendor-modified ExoPlayer 2 (about r2.5; not served): constants.
 * Called members only. No media is decoded or rendered here; see SimpleExoPlayer.
 */
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.AudioManager;

public final class C {
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;
    public static final int LENGTH_UNSET = -1;
    public static final int TYPE_DASH = 0;
    public static final int TYPE_SS = 1;
    public static final int TYPE_HLS = 2;
    public static final int TYPE_OTHER = 3;
    public static final int DATA_TYPE_MEDIA = 1;

    private C() {
    }

    public static int generateAudioSessionIdV21(Context context) {
        return ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).generateAudioSessionId();
    }
}
