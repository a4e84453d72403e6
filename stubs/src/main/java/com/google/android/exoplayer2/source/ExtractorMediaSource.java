/*
 * Stand-in for the vendor-modified ExoPlayer 2 (about r2.5; not served): ExtractorMediaSource.
 * Called members only. No media is decoded or rendered here; see SimpleExoPlayer.
 */
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;

import java.io.IOException;

public final class ExtractorMediaSource implements MediaSource {
    public interface EventListener {
        void onLoadError(IOException error);
    }

    public final Uri uri;
    public final DataSource.Factory dataSourceFactory;

    /** The fork passes the connection id of the player. */
    public ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory, ExtractorsFactory extractorsFactory,
            Handler eventHandler, EventListener eventListener, int connId) {
        // Extractors and listener are dropped, so no load error arrives.
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }
}
