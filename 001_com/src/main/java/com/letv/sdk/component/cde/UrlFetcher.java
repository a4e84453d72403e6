/*
 * Fetches a video's play address through the shared CDE singleton and reports the outcome to an
 * OnFetchResultListener. While the service is not connected, it waits for a start event; once it
 * is connected, it gets a VideoBuffering from VideoBufferingManager. It then either reports at
 * once, for a ready or failed buffering, or waits for the buffering's finish callback. The current
 * buffering is held in mBufferingVideo, which the statistics, start and stop, and release methods
 * act on, and which a newer request or releaseCurrentVideo replaces.
 */
package com.letv.sdk.component.cde;

import com.letv.core.http.bean.StreamCode;
import com.letv.core.log.Logger;
import com.letv.sdk.component.model.VideoPlayResponse;

public class UrlFetcher {
    private static final String TAG = "UrlFetcher";

    /**
     * Replaced by each request made while the service is connected; finish callbacks compare
     * against it to ignore replaced bufferings.
     */
    private VideoBuffering mBufferingVideo = null;

    /**
     * True only when the latest request found its buffering already ready. Any other state resets
     * it to false, and a null buffering leaves it unchanged.
     */
    private boolean mVideoPreBufferedCompletely = false;

    public boolean isVideoPreBufferedCompletely() {
        return mVideoPreBufferedCompletely;
    }

    public interface OnFetchResultListener {

        void onSuccess(VideoPlayResponse response, String playUrl, StreamCode freeStream);

        void onCdeError(int errorCode);

        void onResponseError(int code, String msg, String errorCode);
    }

    /**
     * 请求视频播放地址，CDE未就绪时等其启动成功后再请求
     */
    public void requestVideoUrl(String vid, String format, final int rate, final String tkey, final boolean isSwitch, final OnFetchResultListener listener) {
        //启动cde
        LeSdkCdeUtil.getInstance().startCde();
        // While the service is not connected, the request waits for a start event and retries
        // itself once on success. Installing this listener replaces any earlier waiter, which then
        // gets onRemoved, and a failure is reported to listener through onCdeError.
        if (!LeSdkCdeUtil.getInstance().isCdeReady()) {
            // onServiceConnected sets the state to CONNECTED before calling onStartSuccess, so the
            // repeated request below takes the buffering path and does not install another waiter.
            LeSdkCdeUtil.getInstance().addCurCdeServiceStateListener(new LeSdkCdeUtil.CdeServiceStateListener() {
                @Override
                public void onStartSuccess() {
                    Logger.i(TAG, "start cde service success");
                    requestVideoUrl(vid, format, rate, tkey, isSwitch, listener);
                    // Removal runs after the retry; removing calls this listener's onRemoved,
                    // which only logs.
                    LeSdkCdeUtil.getInstance().removeCurCdeServiceStateListener();
                }

                @Override
                public void onStartFail(int errCode) {
                    Logger.i(TAG, "start cde service fail :" + errCode);
                    // Removed before reporting, so a later request can install a new waiter from
                    // inside onCdeError.
                    LeSdkCdeUtil.getInstance().removeCurCdeServiceStateListener();
                    listener.onCdeError(errCode);
                }

                @Override
                public void onRemoved() {
                    Logger.i(TAG, "start cde service , cur listener be removed");
                }
            });
        } else {
            //Buffering video
            mBufferingVideo = VideoBufferingManager.bufferingVideo(vid, format, rate, tkey, isSwitch, false);

            // When the manager returns null, the listener receives no call.
            if (mBufferingVideo != null) {
                int state = mBufferingVideo.getState();
                mVideoPreBufferedCompletely = false;
                switch (state) {
                    case 2: // ready
                        mVideoPreBufferedCompletely = true;
                        Logger.i(TAG, "VideoBuffering is ready, start");
                        handleVideoBufferingResult(true, listener);
                        break;
                    case 3: // error
                        Logger.i(TAG, "VideoBuffering is error");
                        handleVideoBufferingResult(false, listener);
                        break;
                    case 1: // buffering
                        Logger.i(TAG, "VideoBuffering not ready, waiting...");
                        final VideoBuffering buffering = mBufferingVideo;
                        buffering.setVideoBufferingFinishListener(new VideoBuffering.VideoBufferingFinishListener() {
                            @Override
                            public void onVideoBufferingFinish(boolean success) {
                                // A finish from a buffering that a newer request replaced, or that
                                // was released, fails this identity check and is ignored.
                                if (mBufferingVideo == buffering) {
                                    handleVideoBufferingResult(success, listener);
                                }
                            }
                        });
                        break;
                    default:
                        // Any state other than 1, 2 or 3 throws instead of reporting to the
                        // listener.
                        throw new RuntimeException("VideoBuffering's state is wrong, state: " + state);
                }
            }
        }
    }

    public void releaseCurrentVideo() {
        if (mBufferingVideo == null) {
            return;
        }
        Logger.i(TAG, "releaseCurrentBufferingVideo");
        // After this, mBufferingVideo is null, so a pending finish callback from the released
        // buffering is ignored.
        mBufferingVideo.releaseAndRemoveFromManager();
        mBufferingVideo = null;
    }

    private void handleVideoBufferingResult(boolean success, OnFetchResultListener listener) {
        if (success) {
            // A forbidden user is reported as a response error with code -1, the response's tips
            // message and the error code "-10005", not as success.
            if (mBufferingVideo.getVideoPlayResponse().getUserIsForbidden() == 1) {
                // 用户被禁止
                listener.onResponseError(-1, mBufferingVideo.getVideoPlayResponse().getTipsMessage(), "-10005");
            } else {
                listener.onSuccess(mBufferingVideo.getVideoPlayResponse(), mBufferingVideo.getPlayUrls().first, mBufferingVideo.getFreeStream());
            }
        } else {
            VideoPlayResponse.ResultCode getPlayUrlError = mBufferingVideo.getGetPlayUrlError();
            // A nonzero CDE error code takes precedence over a play-url error; when neither is
            // set, the listener receives no call.
            if (mBufferingVideo.getErrorCode() != 0) {
                listener.onCdeError(mBufferingVideo.getErrorCode());
            } else if (getPlayUrlError != null) {
                listener.onResponseError(getPlayUrlError.code, getPlayUrlError.msg, getPlayUrlError.errorCode);
            }
        }
    }

    public int getBufferedDuration() {
        // The long result is narrowed to int, and it is 0 when nothing is being buffered.
        return (int) (mBufferingVideo != null ? LeSdkCdeUtil.getInstance().getStateDownloadedDuration(mBufferingVideo) : 0);
    }

    public int getBufferingSpeed() {
        return (int) (mBufferingVideo != null ? LeSdkCdeUtil.getInstance().getStateLastReceiveSpeed(mBufferingVideo) : 0);
    }

    public void stopBuffering() {
        if (mBufferingVideo != null) {
            LeSdkCdeUtil.getInstance().stopBuffer(mBufferingVideo);
        }
    }

    public void startBuffering() {
        if (mBufferingVideo != null) {
            LeSdkCdeUtil.getInstance().startBuffer(mBufferingVideo);
        }
    }

}
