/*
 * Prepares the play URLs for one video and stream through a small state machine, so the work can
 * start ahead of playback and be cancelled. startBuffering moves from IDLE to BUFFERING and either
 * reuses cached URLs or asks the server through PlayAuthRequest. The server's play URL then goes
 * to UrlUtil to get the final and link-shell URLs. Success stores them and ends in BUFFERED with
 * onVideoBufferingFinish(true). A server or CDE failure ends in ERROR with false, or, when no
 * listener is set, only removes the entry from VideoBufferingManager. A release during BUFFERING
 * only marks RELEASING, and the pending callback finishes it by stopping the link-shell URL.
 */
package com.letv.sdk.component.cde;

import android.util.Pair;

import com.letv.core.http.IHttpResponseCallback;
import com.letv.core.http.bean.StreamCode;
import com.letv.core.log.Logger;
import com.letv.core.utils.SystemUtil;
import com.letv.core.utils.TimeUtils;
import com.letv.sdk.component.http.request.PlayAuthRequest;
import com.letv.tv.component.model.PlayModel;
import com.letv.sdk.component.model.VideoPlayResponse;

public class VideoBuffering {

    private static final String TAG = "VideoBuffering";

    public static final int STATE_IDLE = 0;
    public static final int STATE_BUFFERING = 1;
    public static final int STATE_BUFFERED = 2;
    public static final int STATE_ERROR = 3;
    public static final int STATE_RELEASING = 4;
    public static final int STATE_RELEASED = 5;

    private final PlayModel mPlayModel;
    private final String mVID;
    private final String mStreamCode;
    private final int mLastPosition;
    private final boolean mShouldSkipHead;

    private String mAudioId;
    private VideoPlayResponse mVideoPlayResponse;
    /**
     * Pair of (final play URL, link-shell URL) from UrlUtil. The second element is what
     * stopPlayUrl receives on release. It stays null until a CDE lookup succeeds.
     */
    private Pair<String, String> mPlayUrls;

    private VideoBufferingFinishListener mVideoBufferingFinishListener;
    private StreamCode mFreeStreamCode = null;
    /**
     * Set on server-side failures, including a null response. CDE failures go to mErrorCode
     * instead.
     */
    private VideoPlayResponse.ResultCode mGetPlayUrlErrorCode = null;

    private int mState = STATE_IDLE;

    /**
     * Error code of a CDE failure reported to a listener. It stays 0 otherwise.
     */
    private int mErrorCode = 0;

    /**
     * Always true, so isInvalid reports true and VideoBufferingManager.bufferingVideo never reuses
     * an existing entry.
     */
    private final boolean isInvalide = true;

    public boolean isInvalid() {
        return isInvalide;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public int getState() {
        return mState;
    }

    public VideoPlayResponse.ResultCode getGetPlayUrlError() {
        return mGetPlayUrlErrorCode;
    }

    public void setVideoBufferingFinishListener(VideoBufferingFinishListener videoBufferingFinishListener) {
        mVideoBufferingFinishListener = videoBufferingFinishListener;
    }

    /**
     * Package-private. VideoBufferingManager creates instances and keys them by vid plus stream
     * code.
     */
    VideoBuffering(String vid, String audioId, int lastPosition, String streamCode,
                   boolean shouldSkipHead, boolean needPlayTrailer) {
        mPlayModel = new PlayModel(vid, audioId, lastPosition, streamCode);
        mVID = vid;
        mStreamCode = streamCode;
        mLastPosition = lastPosition;
        mShouldSkipHead = shouldSkipHead;
    }

    /**
     * Nothing can be stopped while buffering is in flight, so a release in BUFFERING only marks
     * RELEASING and bufferingReady completes it when the URLs arrive. From BUFFERED, the
     * link-shell URL in mPlayUrls.second is stopped. From IDLE or ERROR, the state simply becomes
     * RELEASED.
     */
    private void internalRelease() {
        log("In VideoBuffering, release vid: " + mVID + ", stream code: " + mStreamCode + ", state: " + mState);

        if (mState == STATE_BUFFERING) {
            mState = STATE_RELEASING;
        } else {
            if (mState == STATE_BUFFERED) {
                log("internalRelease,stopPlayUrl");
                LeSdkCdeUtil
                        .getInstance()
                        .stopPlayUrl(mPlayUrls.second);
            }

            mState = STATE_RELEASED;
        }

    }

    /**
     * A second call after RELEASING or RELEASED only logs. Otherwise the entry leaves the manager
     * at once, even while the release is still pending in RELEASING.
     */
    public void releaseAndRemoveFromManager() {
        log("releaseAndRemoveFromManager,mState:" + mState);
        if (mState == STATE_RELEASED || mState == STATE_RELEASING) {
            log("In VideoBuffering.releaseAndRemoveFromManager(), VideoBuffering is already released, " +
                    "vid: " + mVID + ", stream code: " + mStreamCode);

        } else {
            internalRelease();
            VideoBufferingManager.removeVideoBuffering(mVID, mStreamCode);
        }
    }

    public VideoPlayResponse getVideoPlayResponse() {
        return mVideoPlayResponse;
    }

    public Pair<String, String> getPlayUrls() {
        return mPlayUrls;
    }

    public String getFreeStreamCode() {
        return mFreeStreamCode != null ? mFreeStreamCode.getCode() : null;
    }

    public StreamCode getFreeStream() {
        return mFreeStreamCode;
    }


    /**
     * Acts only from IDLE, so a repeat call, or a call after an error or a release, does nothing.
     * Cached URLs skip the server request and go straight to bufferVideoByCde.
     */
    void startBuffering() {
        if (mState == STATE_IDLE) {
            mState = STATE_BUFFERING;
            if (mPlayUrls != null) {
                log("In VideoBuffering,  Url is already got, buffering the video by CDE");
                bufferVideoByCde(mPlayUrls.first);
            } else {
                getVideoPlayUrl(mPlayModel);
            }
        }
    }

    /**
     * On a server failure with a listener, the error and status are kept in mGetPlayUrlErrorCode
     * and the listener gets false. Without a listener, the entry is only dropped from the manager
     * and the state stays BUFFERING.
     */
    private void getVideoPlayUrl(PlayModel playModel) {
        log("In VideoBuffering, get video url from server");
        PlayAuthRequest request = new PlayAuthRequest();
        request.getVideoPlayUrl(playModel, new IHttpResponseCallback<VideoPlayResponse>() {
            @Override
            public void onSuccess(VideoPlayResponse response) {
                getCdePlayUrl(response);
            }

            @Override
            public void onFailed(String error, String status) {
                log("onFailed errorCode =" + error + ", msg = " + status);
                if (mVideoBufferingFinishListener != null) {
                    mGetPlayUrlErrorCode = new VideoPlayResponse.ResultCode(-1, status, error);
                    mState = STATE_ERROR;
                    mVideoBufferingFinishListener.onVideoBufferingFinish(false);
                } else {
                    VideoBufferingManager.removeVideoBuffering(mVID, mStreamCode);
                }
            }
        });
    }


    /**
     * Keeps the server response, picks the start position, and asks UrlUtil for CDE URLs. The uuid
     * is the MAC address followed by the current time in milliseconds.
     */
    private void getCdePlayUrl(VideoPlayResponse response) {
        boolean needSkipHeader = false;
        if (response == null) {
            log("response is null");
            if (mVideoBufferingFinishListener != null) {
                mGetPlayUrlErrorCode = new VideoPlayResponse.ResultCode(-1, "response is null", "UNKNOW");
                mState = STATE_ERROR;
                mVideoBufferingFinishListener.onVideoBufferingFinish(false);
            } else {
                VideoBufferingManager.removeVideoBuffering(mVID, mStreamCode);
            }
            return;
        }
        log("VideoBuffering, isvip:" + response.getVip() + ";playType:" + response.getPlayType() + ", price: "
                + response.getPrice() + ", curPrice: " + response.getCurPrice() + ", expiredTime: "
                + response.getExpiredTime() + " : "
                + TimeUtils.longToStr("yyyy-MM-dd HH:mm", response.getPlayEndTime()));

        log("In VideoBuffering, video's head time(s): "
                + TimeUtils.getDuration(response.getVideoHeadTime() / 1000)
                + ", tail time: "
                + TimeUtils.getDuration(response.getVideoTailTime() / 1000));
        log("In VideoBuffering, try play time: "
                + TimeUtils.getDuration(response.getTryPlayTime())
                + ", last pos: "
                + TimeUtils.getDuration(mLastPosition)
                + ", play type: "
                + response.getPlayType());
        for (int i = 0; i < response.getStreams().size(); i++) {
            log("mpalmer streams[" + i + "] = " + String.valueOf(response.getStreams().get(i)));
        }

        mVideoPlayResponse = response;

        // The last position wins when it is non-zero. The head time is used only for a fresh start
        // (last position 0) with head-skipping on and a positive head time. For example, last 0
        // with head 90000 starts at 90000, while last 30000 starts at 30000.
        int videoHeaderTime = response.getVideoHeadTime();
        if (mShouldSkipHead) {
            if (videoHeaderTime > 0) {
                needSkipHeader = true;
            }
        }
        int startPos = mLastPosition;
        if (startPos == 0 && needSkipHeader) {
            startPos = videoHeaderTime;
        }
        // startPos is passed in milliseconds, and UrlUtil turns it into seconds. The callback
        // below runs from the task's onPostExecute after the background lookup.
        UrlUtil.constructPlayUrlForOverload(
                response.getPlayUrl(),
                response.getPlayMediaFormat(),
                response.getCurrentStream(),
                startPos,
                SystemUtil.getMacAddress() + System.currentTimeMillis(),
                new UrlUtil.VideoUrlGotListener() {
                    @Override
                    public void onGetVideoUrl(String playUrl, String linkShellUrl, int errCode) {
                        log("In VideoBuffering, video url is construct by CDE: playUrl = "
                                + playUrl + ", CDE errorCode: " + errCode + ", linkShellUrl = " + linkShellUrl);
                        // Any code but 0 is a CDE failure; 444: CDE rejected the request because it is overloaded
                        if (errCode != UrlUtil.GET_URL_SUCCESS) {
                            onCdeOverloadReject(errCode);
                        } else {
                            // Kept so that a later release can stop the link-shell URL.
                            mPlayUrls = Pair.create(playUrl, linkShellUrl);
                            bufferVideoByCde(playUrl);
                        }
                    }
                });
    }

    /**
     * Moves straight on to bufferingReady, which either completes a pending release or reports
     * success.
     */
    private void bufferVideoByCde(String url) {
        bufferingReady();
    }


    /**
     * Second half of a deferred release: if internalRelease ran during buffering, the new
     * link-shell URL is stopped now and the listener is not told. Otherwise the state becomes
     * BUFFERED and the listener, if one is set, gets true.
     */
    private void bufferingReady() {
        if (mState == VideoBuffering.STATE_RELEASING) {
            log("In VideoBuffering, VideoBuffering is released, not invoke onMediaPlayerReady()");

            LeSdkCdeUtil.getInstance().stopPlayUrl(mPlayUrls.second);
            mState = STATE_RELEASED;
        } else {
            mState = STATE_BUFFERED;
            if (mVideoBufferingFinishListener != null) {
                mVideoBufferingFinishListener.onVideoBufferingFinish(true);
            }
        }
    }

    public boolean isBuffered(String vid, String audioId, String streamCode) {
        return false;
    }


    /**
     * Records the CDE's code (444 for an overload) as mErrorCode so callers can tell a CDE failure
     * apart from a server failure. Without a listener, the entry is dropped instead.
     */
    private void onCdeOverloadReject(int errCode) {
        log("In VideoBuffering, error when get url from cde, release this VideoBuffering: " + this);
        if (mVideoBufferingFinishListener != null) {
            mState = STATE_ERROR;
            mErrorCode = errCode;
            mVideoBufferingFinishListener.onVideoBufferingFinish(false);
        } else {
            VideoBufferingManager.removeVideoBuffering(mVID, mStreamCode);
        }
    }

    private void log(String msg) {
        Logger.i(TAG, msg);
    }

    /**
     * succeed is false for both server and CDE failures. getGetPlayUrlError and getErrorCode tell
     * the two apart.
     */
    public interface VideoBufferingFinishListener {
        void onVideoBufferingFinish(boolean succeed);
    }
}
