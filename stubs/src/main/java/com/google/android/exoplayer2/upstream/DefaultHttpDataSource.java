/*
 * Stand-in for the vendor-modified ExoPlayer 2 (about r2.5; not served): DefaultHttpDataSource.
 * Called members only. No media is decoded or rendered here; see SimpleExoPlayer.
 */
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Reads an http(s) URI with HttpURLConnection. */
public final class DefaultHttpDataSource implements HttpDataSource {
    private final String mUserAgent;
    private HttpURLConnection mConnection;
    private InputStream mStream;
    private Uri mUri;

    DefaultHttpDataSource(String userAgent) {
        mUserAgent = userAgent;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        mUri = dataSpec.uri;
        mConnection = (HttpURLConnection) new URL(dataSpec.uri.toString()).openConnection();
        mConnection.setRequestProperty("User-Agent", mUserAgent);
        mStream = mConnection.getInputStream();
        long length = mConnection.getContentLengthLong();
        return length < 0 ? C_LENGTH_UNSET : length;
    }

    private static final long C_LENGTH_UNSET = -1;

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        return mStream.read(buffer, offset, readLength);
    }

    @Override
    public Uri getUri() {
        return mUri;
    }

    @Override
    public void close() throws IOException {
        try {
            if (mStream != null) {
                mStream.close();
            }
        } finally {
            if (mConnection != null) {
                mConnection.disconnect();
            }
            mStream = null;
            mConnection = null;
        }
    }
}
