/*
 * Stand-in for the vendor-modified ExoPlayer 2 (about r2.5; not served): DefaultHttpDataSourceFactory.
 * Called members only. No media is decoded or rendered here; see SimpleExoPlayer.
 */
package com.google.android.exoplayer2.upstream;

public final class DefaultHttpDataSourceFactory implements HttpDataSource.Factory {
    private final String mUserAgent;

    /** The fork passes the connection id of the player. */
    public DefaultHttpDataSourceFactory(String userAgent, TransferListener<? super DataSource> listener, int connId) {
        mUserAgent = userAgent;
    }

    @Override
    public HttpDataSource createDataSource() {
        return new DefaultHttpDataSource(mUserAgent);
    }
}
