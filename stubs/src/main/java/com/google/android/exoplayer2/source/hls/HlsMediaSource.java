/*
 * Stand-in for the vendor-modified ExoPlayer 2 (about r2.5; not served): HlsMediaSource.
 * Called members only. No media is decoded or rendered here; see SimpleExoPlayer.
 */
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.source.AdaptiveMediaSourceEventListener;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.letv.spo.subtitle.MediaEventProvider;
import com.letv.spo.subtitle.MediaEventListener;
import com.letv.spo.subtitle.Subtitle;
import com.letv.spo.subtitle.SubtitleListener;

/**
 * The fork's HLS source owns the subtitle and media-event provider of its stream and hands the
 * provider's news to the event listener on the event handler's thread.
 */
public final class HlsMediaSource implements MediaSource {
    public final Uri manifestUri;
    private final MediaEventProvider mMediaEventProvider;

    public HlsMediaSource(Uri manifestUri, DataSource.Factory dataSourceFactory, final Handler eventHandler,
            final AdaptiveMediaSourceEventListener eventListener, LoadControl loadControl, int connId) {
        this.manifestUri = manifestUri;
        mMediaEventProvider = new MediaEventProvider(connId);
        // Only subtitle and media events are forwarded, whereas the library also reports loads to
        // this listener.
        if (eventListener != null && eventHandler != null) {
            mMediaEventProvider.setSubtitleListener(new SubtitleListener() {
                @Override
                public void updateSubtitle(final Subtitle subtitle) {
                    eventHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            eventListener.onSubtitleUpdated(subtitle);
                        }
                    });
                }

                @Override
                public void updateSubtitleLanguage(final String[] languages) {
                    eventHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            eventListener.onSubtitleLanguageUpdated(languages);
                        }
                    });
                }

                @Override
                public void onSubtitleError(final int errcode) {
                    eventHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            eventListener.onSubtitleError(errcode);
                        }
                    });
                }
            });
            mMediaEventProvider.setMediaEventListener(new MediaEventListener() {
                @Override
                public void onMediaEventUpdate(final TsInfo tsInfo) {
                    eventHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            eventListener.onMediaEventUpdate(tsInfo);
                        }
                    });
                }
            });
        }
    }

    public MediaEventProvider getMediaEventProvider() {
        return mMediaEventProvider;
    }
}
