/*
 * Stand-in for the vendor-modified ExoPlayer 2 (about r2.5; not served): AdaptiveMediaSourceEventListener.
 * Called members only. No media is decoded or rendered here; see SimpleExoPlayer.
 */
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.hls.TsInfo;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.letv.spo.subtitle.Subtitle;

import java.io.IOException;

/**
 * Load events of the adaptive sources; the fork adds the bytes loaded at start, subtitles, media
 * events and source switching.
 */
public interface AdaptiveMediaSourceEventListener {
    void onLoadStarted(DataSpec dataSpec, int dataType, int trackType, Format trackFormat, int trackSelectionReason,
            Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs,
            int bytesLoaded);

    void onLoadCompleted(DataSpec dataSpec, int dataType, int trackType, Format trackFormat, int trackSelectionReason,
            Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs,
            long loadDurationMs, long bytesLoaded);

    void onLoadCanceled(DataSpec dataSpec, int dataType, int trackType, Format trackFormat, int trackSelectionReason,
            Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs,
            long loadDurationMs, long bytesLoaded);

    void onLoadError(DataSpec dataSpec, int dataType, int trackType, Format trackFormat, int trackSelectionReason,
            Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs,
            long loadDurationMs, long bytesLoaded, IOException error, boolean wasCanceled);

    void onUpstreamDiscarded(int trackType, long mediaStartTimeMs, long mediaEndTimeMs);

    void onDownstreamFormatChanged(int trackType, Format trackFormat, int trackSelectionReason,
            Object trackSelectionData, long mediaTimeMs);

    void onSubtitleUpdated(Subtitle subtitle);

    void onSubtitleLanguageUpdated(String[] languages);

    void onSubtitleError(int errcode);

    void onMediaEventUpdate(TsInfo tsInfo);

    void onDataSourceSwitchComplete(boolean spliceResult, int switchId);
}
