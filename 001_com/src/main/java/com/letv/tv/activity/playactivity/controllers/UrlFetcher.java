/*
 * Obtains a playable URL for a PlayModel through a buffering entry from VideoBufferingManager and
 * reports the outcome to an OnFetchResultListener. requestVideoUrl stores the entry and branches
 * on its state. It waits for the entry to finish, reports at once when the entry is ready, or
 * reports a failure. The stored entry is shared by the result handler, the release call and the
 * CDE buffering queries; the queries return 0 or do nothing when no entry is held.
 * releaseCurrentVideo releases the entry and clears it, so later deferred results are dropped.
 */
package com.letv.tv.activity.playactivity.controllers;

import com.letv.core.log.Logger;
import com.letv.tv.cde.CdeUtil;
import com.letv.tv.component.model.VideoPlayResponse;
import com.letv.tv.model.PlayModel;
import com.letv.core.model.StreamCode;
import com.letv.tv.player.VideoBuffering;
import com.letv.tv.player.VideoBufferingManager;

/**
 * 播放URL获取器
 */
public class UrlFetcher {
    /**
     * 预加载的视频
     */
    private VideoBuffering mBufferingVideo = null;
    /**
     * True only when the entry was already fully buffered at request time (state 2). It is reset
     * to false at the start of each request that gets an entry.
     */
    private boolean mVideoPreBufferedCompletely = false;

    public interface OnFetchResultListener {
        public void onResponseError(int code, String message, String errorCode);

        public void onSuccess(VideoPlayResponse response, String playUrl, StreamCode freeStream);

        public void onCdeError(int errorCode);
    }

    public UrlFetcher() {
    }

    public boolean isVideoPreBufferedCompletely() {
        return this.mVideoPreBufferedCompletely;
    }

    /**
     * If the manager returns null, the previous entry is replaced by null and no listener method
     * is called.
     */
    public void requestVideoUrl(final PlayModel model, boolean useCache, final OnFetchResultListener listener) {
        // we need to request video playback information, below code is
        // responsible for that, and use resulted url to start playback, &
        // update UI.
        this.mBufferingVideo = VideoBufferingManager.bufferingVideo(model, useCache, false);
        if (this.mBufferingVideo != null) {
            int state = this.mBufferingVideo.getState();
            this.mVideoPreBufferedCompletely = false;
            switch (state) {
            case 1: {
                Logger.print("UrlFetcher", "VideoBuffering not ready, waiting...");
                // Captured so the finish callback can tell whether this request is still the
                // current one.
                final VideoBuffering buffering = this.mBufferingVideo;
                this.mBufferingVideo.setVideoBufferingFinishListener(new VideoBuffering.VideoBufferingFinishListener() {
                    @Override
                    public void onVideoBufferingFinish(boolean success) {
                        // Reference comparison: any other entry stored since then, including null
                        // after a release, makes this callback a no-op.
                        if (UrlFetcher.this.mBufferingVideo == buffering) {
                            handleVideoBufferingResult(success, listener);
                        }
                    }
                });
            }
                break;

            case 2: {
                this.mVideoPreBufferedCompletely = true;
                Logger.print("UrlFetcher", "VideoBuffering is ready, start");
                this.handleVideoBufferingResult(true, listener);
            }
                break;

            case 3: {
                Logger.print("UrlFetcher", "VideoBuffering is error");
                this.handleVideoBufferingResult(false, listener);
            }
                break;

            default:
                // Any state other than 1, 2 or 3 throws, after mVideoPreBufferedCompletely has
                // already been reset.
                throw new RuntimeException("VideoBuffering's state is wrong, state: " + state);
            }
        }
    }

    public void releaseCurrentVideo() {
        if (this.mBufferingVideo != null) {
            Logger.print("UrlFetcher", "releaseCurrentBufferingVideo");
            // Releases the entry and removes it from the manager. Nulling the field makes pending
            // finish callbacks no-ops and makes the buffering queries return 0.
            this.mBufferingVideo.releaseAndRemoveFromManager();
            this.mBufferingVideo = null;
        }
    }

    /**
     * Relies on mBufferingVideo still being set. A deferred result is dropped if the video was
     * released or replaced before it arrived.
     */
    private void handleVideoBufferingResult(boolean b, OnFetchResultListener listener) {
        // On success, a forbidden user (flag 1) is reported as a response error with code -1, the
        // response's tip message and error code "-10005". Otherwise the first play URL and the
        // free stream go to onSuccess.
        if (b) {
            // case: URL successfully fetched.
            if (this.mBufferingVideo.getVideoPlayResponse().getUserIsForbidden() == 1) {
                this.mBufferingVideo.getGetPlayUrlError();
                listener.onResponseError(-1, this.mBufferingVideo.getVideoPlayResponse().getTipsMessage(), "-10005");
            } else {
                // start the playback.
                listener.onSuccess(
                        this.mBufferingVideo.getVideoPlayResponse(),
                        (String) this.mBufferingVideo.getPlayUrls().first,
                        this.mBufferingVideo.getFreeStream()
                        );
            }
        } else {
            // case: failed.
            VideoPlayResponse.ResultCode error = this.mBufferingVideo.getGetPlayUrlError();
            // A nonzero CDE error code takes precedence. With error code 0, the failed response's
            // code, message and error code go to onResponseError.
            if (this.mBufferingVideo.getErrorCode() != 0) {
                listener.onCdeError(this.mBufferingVideo.getErrorCode());
            } else {
                listener.onResponseError(error.code, error.msg, error.errorCode);
            }
        }
    }

    public int getBufferedDuration() {
        // The values from CdeUtil are cast to int.
        if (this.mBufferingVideo != null) return (int) CdeUtil.getInstance().getStateDownloadedDuration(this.mBufferingVideo);
        return 0;
    }

    public int getBufferingSpeed() {
        if (this.mBufferingVideo != null) return (int) CdeUtil.getInstance().getStateLastReceiveSpeed(this.mBufferingVideo);
        return 0;
    }

    public void stopBuffering() {
        if (this.mBufferingVideo != null) CdeUtil.getInstance().stopBuffer(this.mBufferingVideo);
    }

    public void startBuffering() {
        if (this.mBufferingVideo != null) CdeUtil.getInstance().startBuffer(this.mBufferingVideo);
    }
}
