/*
 * Stand-in for the vendor-modified ExoPlayer 2 (about r2.5; not served): SsMediaSource.
 * Called members only. No media is decoded or rendered here; see SimpleExoPlayer.
 */
package com.google.android.exoplayer2.source.smoothstreaming;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.source.AdaptiveMediaSourceEventListener;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

public final class SsMediaSource implements MediaSource {
    public final Uri manifestUri;

    public SsMediaSource(Uri manifestUri, DataSource.Factory manifestDataSourceFactory,
            SsChunkSource.Factory chunkSourceFactory, Handler eventHandler,
            AdaptiveMediaSourceEventListener eventListener) {
        // Keeps the URI only and reports no loads.
        this.manifestUri = manifestUri;
    }
}
