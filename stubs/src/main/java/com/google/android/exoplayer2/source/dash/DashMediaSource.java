/*
 * Stand-in for the vendor-modified ExoPlayer 2 (about r2.5; not served): DashMediaSource.
 * Called members only. No media is decoded or rendered here; see SimpleExoPlayer.
 */
package com.google.android.exoplayer2.source.dash;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.source.AdaptiveMediaSourceEventListener;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

public final class DashMediaSource implements MediaSource {
    public final Uri manifestUri;

    /** The fork passes the connection id of the player. */
    public DashMediaSource(Uri manifestUri, DataSource.Factory manifestDataSourceFactory,
            DashChunkSource.Factory chunkSourceFactory, Handler eventHandler,
            AdaptiveMediaSourceEventListener eventListener, int connId) {
        // Keeps only the URI, so no load event arrives.
        this.manifestUri = manifestUri;
    }
}
