/*
 * Tracks one attempt to prepare a video for playback as a small state machine, from a play-auth
 * request to the server through to a CDE play URL. start moves an idle instance to buffering and
 * issues PlayAuthRequest, whose callback hands the VideoPlayResponse to getCdePlayUrl. That method
 * computes the start position and calls UrlUtil.constructPlayUrlForOverload, whose listener either
 * stores the URL pair and marks the instance buffered or records the CDE error. Every failure step
 * notifies the finish listener with false when one is set, and otherwise drops the instance from
 * VideoBufferingManager. A release requested while buffering is deferred until the URL arrives,
 * and then the CDE URL is stopped.
 */
package com.letv.tv.component.cde;

import android.util.Pair;

import com.letv.core.http.simple.CommonResponse;
import com.letv.core.http.task.TaskCallBack;
import com.letv.core.log.Logger;
import com.letv.core.model.StreamCode;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.SystemUtil;
import com.letv.tv.component.http.parameter.PlayParameter;
import com.letv.tv.component.http.request.PlayAuthRequest;
import com.letv.tv.component.model.PlayModel;
import com.letv.tv.component.model.VideoPlayResponse;
import com.letv.tv.R;

public class VideoBuffering {
    private static final String TAG = "VideoBuffering";

    /**
     * IDLE lasts until start, BUFFERING while the server and CDE requests run, BUFFERED once URLs
     * are stored, ERROR on a failure reported to the listener, RELEASING when release came during
     * BUFFERING, and RELEASED afterwards.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_BUFFERING = 1;
    public static final int STATE_BUFFERED = 2;
    public static final int STATE_ERROR = 3;
    public static final int STATE_RELEASING = 4;
    public static final int STATE_RELEASED = 5;

    public interface VideoBufferingFinishListener {
        void onVideoBufferingFinish(boolean isSuccess);
    }

    private final String mVID;
    private final PlayModel mPlayModel;
    private final String mStreamCode;
    private final int mLastPosition;
    private final boolean mShouldSkipHead;
    private VideoPlayResponse mVideoPlayResponse;
    /**
     * first is the CDE play URL, second the link-shell URL that stopPlayUrl takes; it is set only
     * when CDE reports code 0.
     */
    private Pair<String, String> mPlayUrls;
    private StreamCode mFreeStreamCode = null;
    private VideoPlayResponse.ResultCode mGetPlayUrlErrorCode = null;

    private int mState = STATE_IDLE;
    /**
     * Set only by a CDE failure; server-side failures are kept in mGetPlayUrlErrorCode instead.
     */
    private int mErrorCode = 0;
    /**
     * Always true, so VideoBufferingManager.bufferingVideo discards any cached instance for the
     * same key and builds a new one.
     */
    private final boolean isInvalide = true;

    private VideoBufferingFinishListener mVideoBufferingFinishListener;

    /**
     * Instances come from VideoBufferingManager. The PlayModel gets both stream codes, while
     * mStreamCode keeps only currentStreamCode, which is also what the manager builds its key
     * from.
     */
    VideoBuffering(String vid, String streamCode, int lastPosition, String currentStreamCode, boolean shouldSkipHead) {
        mPlayModel = new PlayModel(vid, streamCode, lastPosition, currentStreamCode);
        mVID = vid;
        mStreamCode = currentStreamCode;
        mLastPosition = lastPosition;
        mShouldSkipHead = shouldSkipHead;
    }

    public boolean isInvalid() {
        return this.isInvalide;
    }

    public int getErrorCode() {
        return this.mErrorCode;
    }

    public int getState() {
        return this.mState;
    }

    public VideoPlayResponse.ResultCode getGetPlayUrlError() {
        return this.mGetPlayUrlErrorCode;
    }

    public void setVideoBufferingFinishListener(VideoBufferingFinishListener listener) {
        this.mVideoBufferingFinishListener = listener;
    }

    /**
     * A release during BUFFERING only marks RELEASING, because the URLs are not known yet, and
     * bufferingReady completes it. From BUFFERED the CDE link-shell URL is stopped first; from
     * IDLE or ERROR the state just becomes RELEASED.
     */
    private void internalRelease() {
        log("In VideoBuffering, release vid: " + mVID + ", stream code: " + mStreamCode + ", state: " + mState);
        if (mState == STATE_BUFFERING) {
            mState = STATE_RELEASING;
        } else {
            if (mState == STATE_BUFFERED) {
                log("internalRelease,stopPlayUrl");
                CdeUtil.getInstance().stopPlayUrl(mPlayUrls.second);
            }
            mState = STATE_RELEASED;
        }
    }

    /**
     * Once RELEASING or RELEASED, further calls neither re-enter internalRelease nor touch the
     * manager map.
     */
    public void releaseAndRemoveFromManager() {
        log("releaseAndRemoveFromManager,mState:" + mState);
        if (mState == STATE_RELEASED || mState == STATE_RELEASING) {
            log("In VideoBuffering.releaseAndRemoveFromManager(), VideoBuffering is already released, vid: " + mVID + ", stream code: " + mStreamCode);
        } else {
            internalRelease();
            VideoBufferingManager.removeVideoBuffering(mVID, mStreamCode);
        }
    }

    public VideoPlayResponse getVideoPlayResponse() {
        return this.mVideoPlayResponse;
    }

    public Pair<String, String> getPlayUrls() {
        return this.mPlayUrls;
    }

    public StreamCode getFreeStream() {
        return this.mFreeStreamCode;
    }

    /**
     * Only an IDLE instance starts, so any later call, including after a failure or a release,
     * does nothing.
     */
    void start() {
        if (mState == STATE_IDLE) {
            mState = STATE_BUFFERING;

            if (mPlayUrls != null) {
                log("In VideoBuffering,  Url is already got, buffering the video by CDE");
                bufferVideoByCde();
            } else {
                getVideoPlayUrl(mPlayModel);
            }
        }
    }

    private void getVideoPlayUrl(final PlayModel playModel) {
        log("In VideoBuffering, get video url from server");
        PlayAuthRequest playTask = new PlayAuthRequest(ContextProvider.getApplication(), new TaskCallBack() {

            @Override
            public void callback(int requestType, String resultCode, String msg, Object info) {
                // requestType 0 with non-null info is success. info is then a CommonResponse whose
                // data is the VideoPlayResponse, which may itself be null and is handled in
                // getCdePlayUrl.
                if (requestType == 0 && info != null) {
                    CommonResponse response = (CommonResponse) info;
                    getCdePlayUrl((VideoPlayResponse) response.getData());
                } else {
                    log("onFailed errorCode =" + msg + ", msg = " + resultCode);
                    if (mVideoBufferingFinishListener != null) {
                        mGetPlayUrlErrorCode = new VideoPlayResponse.ResultCode(-1, resultCode,msg);
                        mState = STATE_ERROR;
                        mVideoBufferingFinishListener.onVideoBufferingFinish(false);
                    } else {
                        VideoBufferingManager.removeVideoBuffering(mVID, mStreamCode);
                    }
                }
            }
        });

        PlayParameter param = new PlayParameter(playModel);
        playTask.execute(param.combineParams());
    }

    private void getCdePlayUrl(VideoPlayResponse videoPlayResponse) {
        if (videoPlayResponse == null) {
            log("response is null");
            if (mVideoBufferingFinishListener != null) {
                mGetPlayUrlErrorCode = new VideoPlayResponse.ResultCode(-1, ContextProvider.getApplication().getResources().getString(R.string.net_error_please_check), "Error");
                mState = STATE_ERROR;
                mVideoBufferingFinishListener.onVideoBufferingFinish(false);
            } else {
                VideoBufferingManager.removeVideoBuffering(mVID, mStreamCode);
            }
        } else {
            mVideoPlayResponse = videoPlayResponse;
            // Skipping the head applies only to a start from 0. With mLastPosition 0,
            // mShouldSkipHead true and videoHeadTime 90000, playback starts at 90000, which
            // UrlUtil turns into 90; with mLastPosition 5000 the head time is ignored.
            int videoHeadTime = videoPlayResponse.getVideoHeadTime();
            boolean isSkipHead = mShouldSkipHead && videoHeadTime > 0;
            int startPosition = mLastPosition;
            if (mLastPosition == 0 && isSkipHead) {
                startPosition = videoHeadTime;
            }
            // The uuid passed to CDE is the MAC address followed by the current time in
            // milliseconds.
            UrlUtil.constructPlayUrlForOverload(videoPlayResponse.getPlayUrl(), videoPlayResponse.getPlayMediaFormat(),
                    videoPlayResponse.getCurrentStream(), startPosition, SystemUtil.getMacAddress() + System.currentTimeMillis(),
                    new UrlUtil.VideoUrlGotListener() {
                        @Override
                        public void onGetVideoUrl(String playUrl, String linkShellUrl, int errorCode) {
                            log("In VideoBuffering, video url is construct by CDE: " + "playUrl = " + playUrl + ", CDE errorCode: "
                                    + errorCode + ", linkShellUrl = " + linkShellUrl);
                            // Any code but 0 is a CDE failure (444 is the overload rejection).
                            // It is recorded as mErrorCode instead of storing URLs.
                            if (errorCode != 0) {
                                onCdeOverloadReject(errorCode);
                            } else {
                                mPlayUrls = Pair.create(playUrl, linkShellUrl);
                                bufferVideoByCde();
                            }
                        }
                    });
        }
    }

    private void bufferVideoByCde() {
        bufferingReady();
    }

    /**
     * Reached after the URL pair is stored. If a release arrived meanwhile, the just-obtained CDE
     * URL is stopped and the release completes here instead of reporting success.
     */
    private void bufferingReady() {
        if (mState == STATE_RELEASING) {
            log("In VideoBuffering, VideoBuffering is released, not invoke onMediaPlayerReady()");
            CdeUtil.getInstance().stopPlayUrl(mPlayUrls.second);
            mState = STATE_RELEASED;
        } else {
            mState = STATE_BUFFERED;
            if (mVideoBufferingFinishListener != null) {
                mVideoBufferingFinishListener.onVideoBufferingFinish(true);
            }
        }
    }

    /**
     * Called for every nonzero CDE code, including -12345, which UrlUtil reports when no reply
     * could be parsed. With a listener it ends in STATE_ERROR with the code readable from
     * getErrorCode; with no listener the instance is only removed from the manager.
     */
    private void onCdeOverloadReject(int errorCode) {
        log("In VideoBuffering, error when get url from cde, release this VideoBuffering: " + this);
        if (mVideoBufferingFinishListener != null) {
            mState = STATE_ERROR;
            mErrorCode = errorCode;
            mVideoBufferingFinishListener.onVideoBufferingFinish(false);
        } else {
            VideoBufferingManager.removeVideoBuffering(mVID, mStreamCode);
        }
    }

    private void log(String msg) {
        Logger.i(TAG, msg);
    }
}
