/*
 * Fetches play information for one video, stream and audio track from the server, turns the
 * returned address into a playable URL through CDE, and, when pre-buffering, can warm that URL
 * with an HTTP GET. startBuffering sends the request, and mTaskCallBack then either builds the URL
 * or, for a play-type-5 response whose last position is past the try-play time, switches
 * mPlayModel to the free stream and requests again. The built URL reaches bufferingReady, which
 * marks the object buffered and notifies the finish listener. mState ties these asynchronous steps
 * to release: a release during a request or pre-buffer only marks STATE_RELEASING, and the next
 * callback completes it to STATE_RELEASED.
 */
package com.letv.tv.player;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Pair;

import com.letv.core.http.simple.CommonResponse;
import com.letv.core.log.Logger;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.TimeUtils;
import com.letv.core.utils.TimerUtils;
import com.letv.coresdk.async.HttpAsyncThreadPool;
import com.letv.core.async.TaskCallBack;
import com.letv.tv.activity.playactivity.utils.PlayReportUtil;
import com.letv.tv.cde.CdeUtil;
import com.letv.tv.constants.StargazerPromotionConstants;
import com.letv.tv.component.model.AlbumDetailTvodModel;
import com.letv.tv.component.model.VideoPlayResponse;
import com.letv.tv.http.parameter.HttpCommonParameter;
import com.letv.tv.http.request.GoneListStateRequest;
import com.letv.tv.model.PlayModel;
import com.letv.core.model.StreamCode;
import com.letv.tv.utils.PlayUtil;
import com.letv.tv.utils.StargazerGlobalObservable;
import com.letv.tv.utils.UrlUtil;
import com.letv.tv.verticaldetail.helper.DetailModelHelper;
import com.letv.tv.verticaldetail.player.VerticalDetailControllerObservable;

public class VideoBuffering {
	/**
	 * States move from IDLE to BUFFERING on startBuffering, then to BUFFERED or ERROR, or through
	 * a release to RELEASING and RELEASED.
	 */
	public static final int STATE_IDLE = 0;
	public static final int STATE_BUFFERING = 1;
	public static final int STATE_BUFFERED = 2;
	public static final int STATE_ERROR = 3;
	public static final int STATE_RELEASING = 4;
	public static final int STATE_RELEASED = 5;

	private VideoPlayResponse mVideoPlayResponse;
	/**
	 * first is the CDE play URL, used for pre-buffering and returned to callers; second is the
	 * play id passed to CDE stopPlayUrl on release.
	 */
	private Pair<String, String> mPlayUrls;
	/**
	 * Set only when the server response calls for the free stream; mStreamCode keeps the code this
	 * object was created and keyed with.
	 */
	private StreamCode mFreeStreamCode = null;
	private VideoPlayResponse.ResultCode mGetPlayUrlErrorCode = null;
	private int mState = STATE_IDLE;
	private String mTopicId;
	private String mChannelId;
	private String kpbsType;
	private int mErrorCode = 0;

	private long startRequestFromServerTime; // 记录向服务器获取信息时间点
	private long startGeneratePlayUrlTime; // 记录生成URL时间点
	/**
	 * mVID, mStreamCode and mAudioId form the manager's map key and are what isBuffered matches
	 * against.
	 */
	private final String mVID;
	private final String mStreamCode;
	private final int mLastPosition;
	private String mAudioId;

	private String mLangType;
	private final boolean mIsPreBuffering;
	private final boolean mShouldSkipHead;
	private PlayModel mPlayModel;// 保留一份mPlayModel,切换免费码流时凭该实例重新获取播放地址

	/** 播放地址是否已过期 */
	private boolean isInvalide = false;
	/**
	 * Runs when the play-info request returns; a release requested while it was in flight is
	 * finished here by moving to STATE_RELEASED and dropping the response.
	 */
	private final TaskCallBack mTaskCallBack = new TaskCallBack() {
		@Override
		public void callback(int httpStatusCode, String resultCode, String errorMsg, Object returnValue) {
			PlayUtil.requestUrlTime = (int) (System.currentTimeMillis() - startRequestFromServerTime);
			Logger.d("VideoBuffering", "In VideoBuffering, Video's url is got from server");
			if (mState == STATE_RELEASING) {
				Logger.print("VideoBuffering", "In VideoBuffering, VideoBuffering is released, stop buffering video");
				mState = STATE_RELEASED;
				return;
			}
			if (httpStatusCode == 0 && returnValue != null) {
				@SuppressWarnings("unchecked")
				final CommonResponse<VideoPlayResponse> commonResponse = (CommonResponse<VideoPlayResponse>) returnValue;
				final VideoPlayResponse response = commonResponse.getData();
				notifyPlayInfo2VerticalDetailPage(response);
				Logger.print(
						"VideoBuffering",
						"VideoBuffering, " + "isvip:" + response.getVip() + ";playType:" + response.getPlayType()
								+ ", price: " + response.getPrice() + ", curPrice: " + response.getCurPrice()
								+ ", expiredTime: " + response.getExpiredTime() + " : "
								+ TimeUtils.longToStr("yyyy-MM-dd HH:mm", response.getPlayEndTime()));
				Logger.print(
						"VideoBuffering",
						"In VideoBuffering, video's head time(s): "
								+ TimeUtils.getDuration((response.getVideoHeadTime() / 1000)) + ", tail time: "
								+ TimeUtils.getDuration((response.getVideoTailTime() / 1000)));
				Logger.print(
						"VideoBuffering",
						"In VideoBuffering, try play time: " + TimeUtils.getDuration(response.getTryPlayTime())
								+ ", last pos: " + TimeUtils.getDuration(mLastPosition) + ", play type: "
								+ response.getPlayType());

				// Play type 5 with mLastPosition past the try-play time returns the server's free
				// stream, e.g. try play 360 and last position 600; otherwise null, and the current
				// stream is used.
				StreamCode streamCodeToPlay = VideoBufferingManager.getFreeStreamCodeToPlay(response, mLastPosition);
				if (null == streamCodeToPlay) {
					mVideoPlayResponse = response;
					final int videoHeadTime = response.getVideoHeadTime();
					final boolean startSkipHead = mShouldSkipHead && videoHeadTime > 0;
					// A saved position always wins, and the head is skipped only on a fresh start:
					// last position 0 with skipping on and head 90000 starts at 90000, while last
					// position 30000 starts at 30000.
					final int startPosition = (mLastPosition != 0 || !startSkipHead) ? mLastPosition : videoHeadTime;
					startGeneratePlayUrlTime = System.currentTimeMillis();
					// URL组装
					UrlUtil.constructPlayUrlForOverload(response.getPlayUrl(), response.getPlayMediaFormat(),
							response.getCurrentStream(), startPosition,
							PlayReportUtil.getUuidWhenConstructUrl(mIsPreBuffering),
							new UrlUtil.VideoUrlGotListener() {
								@Override
								public void onGetVideoUrl(String url, String playId, int errorCode) {
									PlayUtil.generatePlayUrlTime = (int) (System.currentTimeMillis() - startGeneratePlayUrlTime);
									Logger.print("VideoBuffering", "In VideoBuffering, video url is construct by CDE: "
											+ url + " CDE errorCode: " + errorCode);
									// Any code but 0 is a CDE failure (444 is the overload
									// rejection) and is handled by onCdeOverloadReject. Only 0
									// gives a usable URL.
									if (errorCode != 0) {
										onCdeOverloadReject(errorCode);
									} else {
										mPlayUrls = Pair.create(url, playId);
										bufferVideoByCde(url);
										// Only a pre-buffered URL gets the expiry countdown, which
										// the manager later reads through isInvalid.
										if (mIsPreBuffering)
											handlePlayUrlInvalid(response);
									}
								}
							});
				} else {
					Logger.print("VideoBuffering", "playtype ==5 and mLastPosition > getTryPlayTime, switch free low stream play");
					// The state stays STATE_BUFFERING and mPlayModel now carries the free stream,
					// so the repeated request's callback runs through this method again.
					mFreeStreamCode = streamCodeToPlay;
					mPlayModel.setStreamCode(mFreeStreamCode.getCode());
					mPlayModel.setStreamName(mFreeStreamCode.getName());
					getVideoPlayUrl(mPlayModel);
				}
			} else {
				Logger.print("VideoBuffering", "In VideoBuffering, error when get url, release this VideoBuffering: "
						+ this);
				// With a listener the failure is kept for getGetPlayUrlError and reported; with
				// none, the entry is simply dropped from the manager.
				if (mVideoBufferingFinishListener != null) {
					mGetPlayUrlErrorCode = new VideoPlayResponse.ResultCode(httpStatusCode, resultCode, errorMsg);
					mState = STATE_ERROR;
					mVideoBufferingFinishListener.onVideoBufferingFinish(false);
				} else {
					VideoBufferingManager.removeVideoBuffering(mVID, mStreamCode, mAudioId);
				}
			}
		}
	};

	/*** 倒计时 */
	private TimerUtils.TimeUp mTimeUp = new TimerUtils.TimeUp() {
		@Override
		public void doTimeUp() {
			// 表示播放地址已经过期
			isInvalide = true;
		}
	};

	public boolean isInvalid() {
		return isInvalide;
	}

	/**
	 * 按播放地址的有效期开始倒计时
	 * 
	 * @param response 服务器返回的播放信息
	 */
	public void handlePlayUrlInvalid(VideoPlayResponse response) {
		// A token expire time of zero or less starts no countdown, so isInvalid then stays false
		// for the life of the object.
		if (response != null && response.getTokenExpireTime() > 0) {
			TimerUtils.getInstance().startCountDown((int) response.getTokenExpireTime(), mTimeUp);
		}
	}

	/**
	 * 移除倒计时
	 */
	public void removeCountDown() {
		// Called by the manager whenever an entry is reused or removed.
		TimerUtils.stopCountDown(mTimeUp);
	}

	/**
	 * Package-private so that only VideoBufferingManager creates instances and registers them in
	 * its map. The identity fields are read from pm once, so switching pm to the free stream later
	 * does not change this object's key.
	 */
	VideoBuffering(PlayModel pm, boolean shouldSkipHead, boolean isPreBuffering) {
		mPlayModel = pm;
		mVID = pm.getVrsVideoInfoId();
		mStreamCode = pm.getStreamCode();
		mLastPosition = pm.getLastPositionInteger();
		mAudioId = pm.getAudioId();
		mLangType = pm.getLangType();
		mIsPreBuffering = isPreBuffering;
		mTopicId = pm.getTopicId();
		mChannelId = pm.getChannelId();
		kpbsType = pm.getKbpsType();
		mShouldSkipHead = shouldSkipHead;
	}

	/**
	 * 获取CDE返回的错误码（为0表示无错误）
	 */
	public int getErrorCode() {
		return mErrorCode;
	}

	public int getState() {
		return mState;
	}

	public VideoPlayResponse.ResultCode getGetPlayUrlError() {
		return mGetPlayUrlErrorCode;
	}

	public interface VideoBufferingFinishListener {
		/**
		 * 视频数据缓冲完毕
		 * 
		 * @param isBuffered 是否成功的获得的视频数据
		 */
		void onVideoBufferingFinish(boolean isBuffered);
	}

	private VideoBufferingFinishListener mVideoBufferingFinishListener;

	public void setVideoBufferingFinishListener(VideoBufferingFinishListener listener) {
		mVideoBufferingFinishListener = listener;
	}

	/**
	 * Release the VideoBuffering resources.
	 */
	private void internalRelease() {
		Logger.print("VideoBuffering", "In VideoBuffering, release vid: " + mVID + ", stream code: " + mStreamCode
				+ ", state: " + mState);
		// A request or pre-buffer is still in flight, so the release is only marked; mTaskCallBack
		// or bufferingReady completes it when they run.
		if (mState == STATE_BUFFERING) {
			mState = STATE_RELEASING;
		} else {
			if (mState == STATE_BUFFERED) {
				Logger.print("VideoBuffering", "internalRelease,stopPlayUrl");
				// mPlayUrls is set here, because STATE_BUFFERED is reached only through
				// bufferingReady after a URL was built.
				CdeUtil.getInstance().stopPlayUrl(mPlayUrls.second);
			}
			mState = STATE_RELEASED;
		}
	}

	/**
	 * Release the VideoBuffering resources, and remove it from VideoBufferingManager.
	 */
	public void releaseAndRemoveFromManager() {
		Logger.print("VideoBuffering", "releaseAndRemoveFromManager,mState:" + mState);
		// Repeated calls return early, so the CDE URL is not stopped twice.
		if (mState == STATE_RELEASED || mState == STATE_RELEASING) {
			Logger.print("VideoBuffering",
					"In VideoBuffering.releaseAndRemoveFromManager(), VideoBuffering is already released, vid: "
							+ mVID + ", stream code: " + mStreamCode);
			return;
		}
		internalRelease();
		// Removal uses the identity fixed at construction, so a free-stream switch does not change
		// which entry is removed.
		VideoBufferingManager.removeVideoBuffering(mVID, mStreamCode, mAudioId);
	}

	/**
	 * Get the play response returned by the server.
	 */
	public VideoPlayResponse getVideoPlayResponse() {
		return mVideoPlayResponse;
	}

	/**
	 * 通过CDE转变成真正的播放地址mPlayUrl第一个参数当做key值存在，第二个参数stopPlay需要用到
	 */
	public Pair<String, String> getPlayUrls() {
		return mPlayUrls;
	}

	/**
	 * 获取免费码率
	 */
	public String getFreeStreamCode() {
		return (null != mFreeStreamCode) ? mFreeStreamCode.getCode() : null;
	}

	public StreamCode getFreeStream() {
		return mFreeStreamCode;
	}

	void startBuffering() {
		// Only an idle object starts; calls in any other state do nothing, so each object sends
		// its first request once.
		if (mState == STATE_IDLE) {
			mState = STATE_BUFFERING;
			if (mPlayUrls != null) {
				Logger.print("VideoBuffering", "In VideoBuffering,  Url is already got, buffering the video by CDE");
				bufferVideoByCde(mPlayUrls.first);
				return;
			}
			getVideoPlayUrl(mPlayModel);
		}
	}

	private void getVideoPlayUrl(PlayModel pm) {
		Context context = ContextProvider.getApplicationContext();
		Logger.print("VideoBuffering", "In VideoBuffering, get video url from server");
		startRequestFromServerTime = System.currentTimeMillis();
		// 获取码率
		PlayUtil.getPlayUrlByPlayModelFromServer(context, pm, mTaskCallBack);
		// 播放页增益信息
		if (StargazerGlobalObservable.getInstance().findStargazerSize() < 1) {
			PlayUtil.getStargazerModelFromServer(StargazerPromotionConstants.PLAY_PROMOTIONS_POSIDS.toString(), null);
		}
	}

	private void bufferVideoByCde(String playUrl) {
		// Only pre-buffering of streams that UrlUtil.is3DOrDBStream rejects is warmed by an HTTP
		// GET on the shared thread pool; every other case is ready at once.
		if (mIsPreBuffering && !UrlUtil.is3DOrDBStream(mStreamCode)) {
			Logger.print("VideoBuffering",
					"In VideoBuffering,  Http get on CDE's playUrl for pre-buffering, path: " + playUrl);
			new BufferingVideoTask().executeOnExecutor(HttpAsyncThreadPool.getThreadPoolInstance(), playUrl);
		} else {
			bufferingReady();
		}
	}

	private class BufferingVideoTask extends AsyncTask<String, Void, Void> {
		@Override
		protected Void doInBackground(String... params) {
			return fetchPlayUrlInBackground(params);
		}

		@Override
		protected void onPostExecute(Void result) {
			onPlayUrlFetched(result);
		}

		protected Void fetchPlayUrlInBackground(String... params) {
			// The response is not used; only completion of the request matters.
			HttpHelper.getInstance().getNoOutput(params[0]);
			return null;
		}

		protected void onPlayUrlFetched(Void result) {
			// onPostExecute runs on the main thread, so bufferingReady and the listener callback
			// run there too.
			super.onPostExecute(result);
			Logger.d("VideoBuffering", "In VideoBuffering, Http get of play url is done, video buffering ready!");
			bufferingReady();
		}
	}
	
	private void bufferingReady() {
		// A release arrived during pre-buffering; the CDE URL is already live, so it is stopped
		// here instead of reporting success.
		if (mState == STATE_RELEASING) {
			Logger.print("VideoBuffering",
					"In VideoBuffering, VideoBuffering is released, not invoke onMediaPlayerReady()");
			CdeUtil.getInstance().stopPlayUrl(mPlayUrls.second);
			mState = STATE_RELEASED;
		} else {
			mState = STATE_BUFFERED;
			if (mVideoBufferingFinishListener != null) {
				mVideoBufferingFinishListener.onVideoBufferingFinish(true);
			}
			Context context = ContextProvider.getApplicationContext();
			// The request's result is ignored; it is sent after each successful buffering.
			GoneListStateRequest request = new GoneListStateRequest(context, new TaskCallBack() {
				@Override
				public void callback(int status, String key, String message, Object object) {
				}
			});
			request.execute(new HttpCommonParameter());
		}
	}

	public boolean isBuffered(String vid, String streamCode, String audioId) {
		// Only buffering or buffered objects match. Audio ids match when both are empty or equal
		// and non-empty: null and "" match, "" and "a1" do not, in line with the manager key
		// leaving out an empty audio id.
		return (mState == STATE_BUFFERING || mState == STATE_BUFFERED) && vid.equals(mVID)
				&& streamCode.equals(mStreamCode)
				&& ((!TextUtils.isEmpty(mAudioId) && mAudioId.equals(audioId)) 
						|| (TextUtils.isEmpty(mAudioId) && TextUtils.isEmpty(audioId)));
	}

	/**
	 * 获取CDE返回的错误信息(如444，系统超负荷，被踢出服务器)
	 */
	private void onCdeOverloadReject(int errorCode) {
		Logger.print("VideoBuffering", "In VideoBuffering, error when get url from cde, release this VideoBuffering: "
				+ this);
		// Follows the server-error path in mTaskCallBack but records the CDE code for
		// getErrorCode, such as 444 for an overload rejection.
		if (mVideoBufferingFinishListener != null) {
			mState = STATE_ERROR;
			mErrorCode = errorCode;
			mVideoBufferingFinishListener.onVideoBufferingFinish(false);
		} else {
			VideoBufferingManager.removeVideoBuffering(mVID, mStreamCode, mAudioId);
		}
	}

	private void notifyPlayInfo2VerticalDetailPage(VideoPlayResponse videoPlayResponse) {
		if (videoPlayResponse != null) {

			// Pushes VIP, charge and try-play details to the detail page's small player title
			// before any URL is built.
			VerticalDetailControllerObservable.get().updateSmallTitleControllerTitle(
					videoPlayResponse.getVip() == 1 ? true : false,
					TextUtils.equals(videoPlayResponse.getIfCharge(), "1"), videoPlayResponse.getTryPlayTipMsg(),
					videoPlayResponse.getEpisode(), videoPlayResponse.getCategoryId(),
					videoPlayResponse.getTryPlayTime(), videoPlayResponse.getVideoTypeId());

			AlbumDetailTvodModel tvodModel = videoPlayResponse.getAlbumDetailTvodDto();
			if (tvodModel != null) {
				// VIP-icon videos show a tip only to a VIP user; TVOD videos show the price prompt
				// while isBuy is 0 and the TVOD tip otherwise.
				if (DetailModelHelper.iconTypeIsVip(tvodModel.iconType)) {
					if (videoPlayResponse.getVip() == 1) {
						VerticalDetailControllerObservable.get().notifyTipsMessage("您已是VIP会员，可免费观看全片");
					}
				} else if (DetailModelHelper.iconTypeIsTVOD(tvodModel.iconType)) {
					if (tvodModel.isBuy == 0) {
						VerticalDetailControllerObservable.get().notifyTVODMessage(tvodModel.curPrice,
								videoPlayResponse.getJump(), tvodModel.tvodTip);
					} else {
						VerticalDetailControllerObservable.get().notifyTipsMessage(tvodModel.tvodTip);
					}
				}
			}

			// Sent for every non-null response, whatever the icon type.
			VerticalDetailControllerObservable.get().notifySmallScreenPlayerPgv();
		}
	}
}
