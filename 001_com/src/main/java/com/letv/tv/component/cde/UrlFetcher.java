/*
 * Fetches a playable URL for one video at a time through VideoBufferingManager, making sure CDE is
 * running first. requestVideoUrl starts CDE, and if CDE is not yet connected it waits through a
 * service-state listener and then calls itself again. Once connected it takes a VideoBuffering
 * object whose state either waits for a finish callback or reports at once.
 * handleVideoBufferingResult turns that object into a single listener call. mBufferingVideo is the
 * current video shared by every method, and releaseCurrentVideo must be called to free it.
 */
package com.letv.tv.component.cde;

import com.letv.core.log.Logger;
import com.letv.core.model.StreamCode;
import com.letv.tv.component.model.VideoPlayResponse;

/**
 * 视频获取url工具类，通过VideoBufferingManager预请求视频流，播放视频时直接使用。
 * 需要主动回收缓存。
 */
public class UrlFetcher {
    private static final String TAG = "UrlFetcher";

    // 当前缓冲的视频
    private VideoBuffering mBufferingVideo = null;
    /**
     * True only when the buffering object was already in the success state at request time; it is
     * reset on each request that gets an object.
     */
    private boolean mVideoPreBufferedCompletely = false;

    public boolean isVideoPreBufferedCompletely() {
        return mVideoPreBufferedCompletely;
    }

    public interface OnFetchResultListener {
        public void onCdeError(int error);

        public void onResponseError(int error, String msg, String errorCode);

        public void onSuccess(VideoPlayResponse response, String url, StreamCode freeStream);
    }

    /**
     * Results are delivered through the listener. If CDE is not ready, the request is retried once
     * the service connects. A failed start is reported to the listener through onCdeError.
     */
    public void requestVideoUrl(final String playId, final String cid, final int duration, final String stream, final boolean isDrmType, final OnFetchResultListener listener) {
        // Leaves the helper untouched when CDE is already starting or connected.
        CdeUtil.getInstance().startCde();

        // Only one service-state listener exists, so a second request made while waiting replaces
        // the first, whose listener receives onRemoved and whose request is never answered.
        if (!CdeUtil.getInstance().isCdeReady()) {
            // cde未就绪时，等待启动成功后再请求
            CdeUtil.getInstance().addCurCdeServiceStateListener(new CdeUtil.CdeServiceStateListener() {

                // Runs after CdeUtil has set CONNECTED, so the recursive call takes the ready
                // branch.
                @Override
                public void onStartSuccess() {
                    Logger.i(TAG, "start cde service success");
                    requestVideoUrl(playId, cid, duration, stream, isDrmType, listener);
                    // Removal calls onRemoved on this same listener, which only logs.
                    CdeUtil.getInstance().removeCurCdeServiceStateListener();
                }

                @Override
                public void onStartFail(int errorCode) {
                    Logger.i(TAG, "start cde service fail :" + errorCode);
                    // The failure is reported at once, even though CdeUtil may still restart the
                    // service.
                    CdeUtil.getInstance().removeCurCdeServiceStateListener();
                    listener.onCdeError(errorCode);
                }

                @Override
                public void onRemoved() {
                    Logger.i(TAG, "start cde service , cur listener be removed");
                }
            });
        } else {
            mBufferingVideo = VideoBufferingManager.bufferingVideo(playId, cid, duration, stream, isDrmType, false);
            // A null result from the manager produces no listener call.
            if (mBufferingVideo != null) {
                int state = mBufferingVideo.getState();

                mVideoPreBufferedCompletely = false;
                switch (state) {
                // 准备中, 设置监听等待结果
                case 1:
                    Logger.i(TAG, "VideoBuffering not ready, waiting...");
                    // The callback is dropped when another video, or none, is current by then.
                    final VideoBuffering buffering = mBufferingVideo;
                    buffering.setVideoBufferingFinishListener(new VideoBuffering.VideoBufferingFinishListener() {
                        @Override
                        public void onVideoBufferingFinish(boolean success) {
                            // Drops the result after releaseCurrentVideo, or after a newer request
                            // has replaced mBufferingVideo.
                            if (mBufferingVideo == buffering) {
                                handleVideoBufferingResult(success, listener);
                            }
                        }
                    });
                    break;
                // 成功
                case 2:
                    mVideoPreBufferedCompletely = true;
                    Logger.i(TAG, "VideoBuffering is ready, start");
                    handleVideoBufferingResult(true, listener);
                    break;
                // 失败
                case 3:
                    Logger.i(TAG, "VideoBuffering is error");
                    handleVideoBufferingResult(false, listener);
                    break;
                // Any state other than 1, 2 or 3 is treated as a programming error.
                default:
                    throw new RuntimeException("VideoBuffering's state is wrong, state: " + state);
                }
            }
        }
    }

    public void releaseCurrentVideo() {
        if (mBufferingVideo != null) {
            Logger.i(TAG, "releaseCurrentBufferingVideo");
            // Clearing the field also makes any pending finish callback from state 1 drop its
            // result.
            mBufferingVideo.releaseAndRemoveFromManager();
            mBufferingVideo = null;
        }
    }

    private void handleVideoBufferingResult(boolean success, OnFetchResultListener listener) {
        // On success, a forbidden flag of 1 becomes a response error with code -1 and error code
        // -10005 instead of onSuccess. Otherwise the first element of the URL pair goes to the
        // listener, while the CDE buffering calls use the second.
        if (success) {
            // 会员权限拦截
            if (mBufferingVideo.getVideoPlayResponse().getUserIsForbidden() == 1) {
                listener.onResponseError(-1, mBufferingVideo.getVideoPlayResponse().getTipsMessage(), "-10005");
            } else {
                listener.onSuccess(mBufferingVideo.getVideoPlayResponse(), mBufferingVideo.getPlayUrls().first,
                        mBufferingVideo.getFreeStream());
            }
        } else {
            VideoPlayResponse.ResultCode errorCode = mBufferingVideo.getGetPlayUrlError();
            // A nonzero CDE error takes precedence over the play-URL error. If neither is set, the
            // listener gets no call.
            if (mBufferingVideo.getErrorCode() != 0) {
                listener.onCdeError(mBufferingVideo.getErrorCode());
            } else if (errorCode != null) {
                listener.onResponseError(errorCode.code, errorCode.msg, errorCode.errorCode);
            }
        }
    }

    public int getBufferedDuration() {
        // Returns 0 when no video is current; the CDE value is narrowed from long to int.
        return mBufferingVideo != null ? (int) CdeUtil.getInstance().getStateDownloadedDuration(mBufferingVideo) : 0;
    }

    public int getBufferingSpeed() {
        return mBufferingVideo != null ? (int) CdeUtil.getInstance().getStateLastReceiveSpeed(mBufferingVideo) : 0;
    }

    public void stopBuffering() {
        if (mBufferingVideo != null) {
            CdeUtil.getInstance().stopBuffer(mBufferingVideo);
        }
    }

    public void startBuffering() {
        if (mBufferingVideo != null) {
            CdeUtil.getInstance().startBuffer(mBufferingVideo);
        }
    }

}
