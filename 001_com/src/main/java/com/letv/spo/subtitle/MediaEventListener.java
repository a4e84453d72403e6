package com.letv.spo.subtitle;

import com.google.android.exoplayer2.source.hls.TsInfo;

/**
 * Receives the program and event information carried by the stream.
 */
public interface MediaEventListener {
    void onMediaEventUpdate(TsInfo tsInfo);
}
