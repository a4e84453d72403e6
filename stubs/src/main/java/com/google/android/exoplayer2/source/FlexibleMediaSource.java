/*
 * Stand-in for the vendor-modified ExoPlayer 2 (about r2.5; not served): FlexibleMediaSource.
 * Called members only. No media is decoded or rendered here; see SimpleExoPlayer.
 */
package com.google.android.exoplayer2.source;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The fork's source that plays its sources one after another; more can be appended while it
 * plays.
 */
public final class FlexibleMediaSource implements MediaSource {
    private final List<MediaSource> mSources = new ArrayList<>();

    public FlexibleMediaSource(MediaSource source) {
        mSources.add(source);
    }

    public synchronized void appendSource(MediaSource source) {
        mSources.add(source);
    }

    public synchronized List<MediaSource> getSources() {
        return Collections.unmodifiableList(new ArrayList<>(mSources));
    }
}
