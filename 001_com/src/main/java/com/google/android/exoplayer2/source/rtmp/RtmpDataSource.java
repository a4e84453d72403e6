/*
 * Adapts an RTMP client to the player's DataSource contract: open connects to the DataSpec URI,
 * read passes bytes straight from the client, close releases it, and getUri returns the last URI
 * given to open.
 */
package com.google.android.exoplayer2.source.rtmp;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;

import net.butterflytv.rtmp_client.RtmpClient;

public final class RtmpDataSource implements DataSource {

  private final RtmpClient rtmpClient;

  private Uri uri;

  public RtmpDataSource() {
    rtmpClient = new RtmpClient();
  }

  @Override
  public Uri getUri() {
    return uri;
  }

  @Override
  public long open(DataSpec dataSpec) throws IOException {
    uri = dataSpec.uri;
    // -1 means the length is unknown
    if (rtmpClient.open(dataSpec.uri.toString(), false) < 0) {
      // A negative result from the client's open aborts with IOException, but uri is already set,
      // so getUri then returns the failed address.
      throw new IOException("Failed to open RTMP stream: " + dataSpec.uri);
    }
    return -1;
  }

  @Override
  public void close() throws IOException {
    rtmpClient.close();
  }

  @Override
  public int read(byte[] buffer, int offset, int readLength) throws IOException {
    return rtmpClient.read(buffer, offset, readLength);
  }

}
