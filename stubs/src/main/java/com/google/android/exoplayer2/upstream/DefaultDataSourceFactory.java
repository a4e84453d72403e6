/*
 * Stand-in for the vendor-modified ExoPlayer 2 (about r2.5; not served): DefaultDataSourceFactory.
 * Called members only. No media is decoded or rendered here; see SimpleExoPlayer.
 */
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultDataSourceFactory implements DataSource.Factory {
    private final DataSource.Factory mBaseFactory;

    /** The fork passes the connection id of the player. */
    public DefaultDataSourceFactory(Context context, TransferListener<? super DataSource> listener,
            DataSource.Factory baseDataSourceFactory, int connId) {
        mBaseFactory = baseDataSourceFactory;
    }

    @Override
    public DataSource createDataSource() {
        return mBaseFactory.createDataSource();
    }
}
