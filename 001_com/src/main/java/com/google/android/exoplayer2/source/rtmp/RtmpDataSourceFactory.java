/*
 * Gives the player a fresh RtmpDataSource, each with its own RTMP client, for every request.
 */
package com.google.android.exoplayer2.source.rtmp;

import com.google.android.exoplayer2.upstream.DataSource;

public final class RtmpDataSourceFactory implements DataSource.Factory {

  @Override
  public DataSource createDataSource() {
    return new RtmpDataSource();
  }

}
