/*
 * Drives the player screen's on-screen feedback: loading messages, the pause and control panels,
 * one-time stream quality toasts and the VIP stream toast. Playback callbacks from the controller
 * framework (new playback, restart, stream or audio switch, replay) show a loading message through
 * the view layer. onPrePared then sets up the view layer from the play info, picks a stream toast
 * and runs the VIP check. The view layer reports visibility changes back through the listener
 * methods, which show or dismiss LoadingView and ControllerView with the view manager, and a
 * dismissal by the manager hides the matching layer. onSwitchingStream sets streamChanging,
 * getVipMessage reads it, and handleVipStreamState clears it.
 */
package com.letv.tv.activity.playactivity.controllers;

import android.app.Application;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.widget.Toast;

import com.letv.core.http.bean.BaseStreamInfo;
import com.letv.core.http.bean.StreamCode;
import com.letv.core.log.Logger;
import com.letv.core.login.utils.LeLoginUtils;
import com.letv.core.utils.DevicesUtils;
import com.letv.core.utils.LeStringUtils;
import com.letv.core.utils.StringUtils;
import com.letv.sdk.component.model.AudioTrackDto;
import com.letv.sdk.component.model.VideoPlayResponse;
import com.letv.tv.R;
import com.letv.tv.activity.playactivity.controllers.core.BaseController;
import com.letv.tv.activity.playactivity.controllers.core.ControllerManager;
import com.letv.tv.activity.playactivity.controllers.core.IControllerView;
import com.letv.tv.activity.playactivity.controllers.core.IPlayInfoRetriever;
import com.letv.tv.activity.playactivity.controllers.core.IPlayingContext;
import com.letv.tv.activity.playactivity.controllers.view.BaseControllerViewLayer;
import com.letv.tv.activity.playactivity.controllers.view.BasicViewController;
import com.letv.core.constants.Category;
import com.letv.tv.constants.StreamCodes;
import com.letv.tv.http.model.PlayHistoryModel;
import com.letv.tv.utils.PlayHistoryUtils;
import com.letv.tv.utils.StreamCodeUtils;
import com.letv.tv.view.Toasty;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PlayViewController extends BaseController implements IPlayView, BaseControllerViewLayer.IPlayInfoCallback,
		BaseControllerViewLayer.OnViewVisibilityChangeListener {
	/**
	 * Static, so it is shared by every instance; shouldShowDolbyTip compares against it so that it
	 * returns true once per Application instance.
	 */
	private static Application sCurrentApplication = null;
	/**
	 * Categories for which a non-premium play, when not switching streams, may get a VIP message;
	 * filled by an instance initializer of an anonymous ArrayList subclass.
	 */
	private static final List<Category> mHasAdCategory = new ArrayList<Category>() {

		private static final long serialVersionUID = 1293964861284847001L;

		{
			this.add(Category.MOVIE);
			this.add(Category.TV_SERIES);
			this.add(Category.CARTOON);
			this.add(Category.VARIETY_SHOW);
			this.add(Category.DOCUMENTARY);
			this.add(Category.OPENCLA);
			this.add(Category.LOVE_CHILD);
			this.add(Category.EDU);
		}
	};
	/**
	 * Passed to the view controller in the constructor.
	 */
	private static final int PROGRESS_REFRESH_INTERVAL = 1000;

	@Override
	protected String getLogTag() {
		return "PlayViewController";
	}

	/**
	 * Each toast flag makes its quality toast appear at most once for the life of this controller;
	 * none of them is reset in this class.
	 */
	private boolean mHasShownToastOf_1080p_dolby = false;
	private boolean mHasShownToastOf_1080p = false;
	private boolean mHasShownToastOf_dolby = false;

	private final LoadingView mLoadingView = new LoadingView();
	private final ControllerView mControllerView = new ControllerView();

	/**
	 * When true, a server-side stream reduction tip replaces the quality toasts in onPrePared.
	 */
	protected boolean showReducedStreamTip = true;
	/**
	 * Lets setUpViewLayer replace the player's duration with the server's for non-normal premium
	 * plays.
	 */
	protected boolean allowDurationOverride = true;// default true
	/**
	 * 标志码流是否切换，当点击切换
	 */
	protected boolean streamChanging = false;
	protected final BaseControllerViewLayer viewLayer;
	protected final BasicViewController viewController;
	/**
	 * Used for both colour arguments of showVipToast.
	 */
	protected int vipToastColor = Color.parseColor("#E2B26D");
	/**
	 * Parses the play history's last time in isTodayFirstPlay, so the stored string must follow
	 * this pattern.
	 */
	protected SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/**
	 * Field initializers run before this body, so mUserActionListener is already set when it is
	 * handed to the view controller, even though it is declared further down.
	 */
	public PlayViewController(BaseControllerViewLayer viewLayer, BasicViewController viewController) {
		this.viewLayer = viewLayer;
		this.viewLayer.setOnViewVisibilityChangeListener(this);
		this.viewLayer.setPlayInfoCallback(this);

		this.viewController = viewController;
		this.viewController.setProgressRefreshInterval(PROGRESS_REFRESH_INTERVAL);
		this.viewController.setUserActionListener(mUserActionListener);
	}

	@Override
	public void onStartingNewPlayback(IPlayingContext.IPlayingResource resource) {
		showLoadingMessageStream();
		hideVipToast();
	}

	@Override
	public void onActivityRestart() {
		// Only shows the loading message when a resource is still attached; otherwise a restart
		// with nothing to play leaves the screen unchanged.
		if (getPlayingContext().hasPlayingResource()) {
			showLoadingMessageStream();
			hideVipToast();
		}
	}

	@Override
	public void onSwitchingStream(BaseStreamInfo fromStream) {
		showLoadingMessageStream();
		hideVipToast();
		// Makes the next VIP toast use the "already loaded" wording and the getStreamTypeName
		// path; cleared again by handleVipStreamState.
		streamChanging = true;
	}

	private void hideVipToast() {
		getViewManager().hideVipToast();
	}

	private void showLoadingMessageStream() {
		IPlayInfoRetriever playInfo = getPlayingContext().getPlayInfo();
		String videoName = playInfo.getVideoName();
		// Message is the loading prefix followed by the video name passed through
		// LeStringUtils.handlerStr with 15.
		String message = new StringBuilder(getContext().getResources().getString(R.string.play_loaing_toast)).append(
				LeStringUtils.handlerStr(videoName, 15)).toString();
		setLoadingViewVisibility(true, message);
	}

	@Override
	public void onSwitchingAudioTrack(AudioTrackDto fromTrack, AudioTrackDto toTrack, boolean rslt) {
		String message = String.format(getContext().getResources().getString(R.string.swtich_audioTrack),
				toTrack.getAudioName());
		// When rslt is true the message is replaced by the format that takes both the old and the
		// new track name.
		if (rslt) {
			message = String.format(getContext().getResources().getString(R.string.switch_audioTrack_faliure),
					fromTrack.getAudioName(), toTrack.getAudioName());
		}

		setLoadingViewVisibility(true, message);
	}

	@Override
	public void onReplay() {
		showLoadingMessageStream();
		hideVipToast();
	}

	private void setUpViewLayer(IPlayInfoRetriever playInfo) {

		VideoPlayResponse videoRes = playInfo.getPlayResponse();
		if (videoRes != null) {
			// Head and tail are turned into fractions of the duration, in the same unit; e.g. head
			// 90000 with duration 1800000 gives 0.05.
			float head = ((float) videoRes.getVideoHeadTime()) / playInfo.getDuration();
			float tail = ((float) videoRes.getVideoTailTime()) / playInfo.getDuration();
			viewLayer.setVideoHeadAndTailPosition(head, tail);
		}

		// prefer the show name returned by the server, otherwise use the video name
		viewLayer.setPlayTitle(getVideoTitle(playInfo));

		// Clears limits left from the previous playback before any new ones are added.
		viewLayer.clearSeekRangeLimitation();

		// Overrides only when allowed, a response exists, the play type is not NORMAL and the play
		// is premium; otherwise -1 is passed, which the log treats as "no override".
		if (allowDurationOverride && (videoRes != null) && (playInfo.getPlayType() != IPlayInfoRetriever.PlayType.NORMAL)
				&& playInfo.isPremium()) {
			Logger.print("PlayViewController", "Overriding the duration with " + videoRes.getDuration());
			viewLayer.overrideDuration(videoRes.getDurationInteger());
		} else {
			Logger.print("PlayViewController", "Won't override the duration");
			viewLayer.overrideDuration(-1);
		}
	}

	public void setPlayControlViewVisibility(boolean visible) {
		viewLayer.setPlayControlView(visible);
	}

	@Override
	public void setLoadingViewVisibility(boolean visible, String message) {
		viewLayer.setLoadingView(visible, message);
	}

	@Override
	public boolean isLoadingViewVisible() {
		return viewLayer.isLoadingVisible();
	}

	@Override
	public void onPrePared(boolean updateViewLayer) {
		IPlayInfoRetriever playInfo = getPlayingContext().getPlayInfo();
		if (playInfo == null) {
			Logger.print("PlayViewController", "onPrePared,play information is null");
			return;
		}
		// With false, title, head/tail and duration setup are skipped, but the toasts, VIP
		// handling and duration fallback below still run.
		if (updateViewLayer)
			setUpViewLayer(playInfo);

		VideoPlayResponse response = playInfo.getPlayResponse();

		String stream = playInfo.getStream();
		// A server-side reduction flagged with the string "1" takes precedence over the quality
		// toasts.
		if (response != null && "1".equals(response.getHasBelow()) && showReducedStreamTip) {
			getViewManager().showToast(response.getTipMsg(), Toast.LENGTH_LONG);
			Logger.print("PlayViewController", "Stream has been reduced by server: " + response.getTipMsg());
		} else {

			// The combined check comes first, so a stream such as "1080p_db" gets the combined
			// toast rather than the 1080p one; "720p_db" falls through to the dolby branch.
			if (stream.toLowerCase().contains("1080p") && stream.toLowerCase().contains("_db")) {
				if (!mHasShownToastOf_1080p_dolby) {
					mHasShownToastOf_1080p_dolby = true;
					getViewManager().showToast(getContext().getString(R.string.play_1080db_message_toast),
							Toast.LENGTH_LONG);
				}
			} else if (stream.toLowerCase().contains("1080p")) {
				if (!mHasShownToastOf_1080p) {
					mHasShownToastOf_1080p = true;
					getViewManager().showToast(getContext().getString(R.string.play_1080_message_toast),
							Toast.LENGTH_LONG);
				}
			} else if (stream.toLowerCase().contains("_db")) {
				if (!mHasShownToastOf_dolby) {
					mHasShownToastOf_dolby = true;
					getViewManager().showToast(getContext().getString(R.string.play_db_message_toast),
							Toast.LENGTH_LONG);
				}
			}
		}

		handleVipStreamState(playInfo);

		// Runs after setUpViewLayer, so when the player reports zero or a negative duration this
		// server value supersedes the -1 set there.
		if (playInfo.getDuration() <= 0 && playInfo.getPlayResponse() != null) {
			int alternativeDuration = playInfo.getPlayResponse().getDurationInteger();
			Logger.print("PlayViewController", "Player returns an invalid duration: " + playInfo.getDuration()
					+ " and now replacing it with " + alternativeDuration);
			viewLayer.overrideDuration(alternativeDuration);
		}
	}

	/**
	 * Acts only for a logged-in VIP: finds the StreamCode whose code equals the current stream,
	 * and when the window is fullscreen builds and shows the VIP message.
	 */
	protected void handleVipStreamState(IPlayInfoRetriever playInfo) {
		boolean isVipUser = LeLoginUtils.isVIPLogin();
		if (isVipUser) {
			if (playInfo.getPlayResponse() == null) {
				Logger.print("PlayViewController", "play response is null");
			} else {
				IPlayInfoRetriever.PlayType playType = IPlayInfoRetriever.PlayType.valueOf(playInfo.getPlayResponse().getChargeType());
				// Plays charged as CINEMA_TVOD get no VIP toast, but the switch flag is still
				// cleared before returning.
				if (playType == IPlayInfoRetriever.PlayType.CINEMA_TVOD) {
					resetStreamChangeState();
					return;
				}
				// current stream code
				String currentStreamCode = playInfo.getStream();
				// all stream code
				List<StreamCode> allStreamCodes = getPlayingContext().getAvailableStreamList();
				if (allStreamCodes != null && !allStreamCodes.isEmpty()) {
					StreamCode currentStreamCodeObj = null;
					// Exact string match on the code; the first match wins.
					for (StreamCode streamCode : allStreamCodes) {
						if (streamCode.getCode().equals(currentStreamCode)) {
							currentStreamCodeObj = streamCode;
							break;
						}
					}
					if (currentStreamCodeObj == null) {
						Logger.print("PlayViewController", "failed to get current stream code");
					} else {
						if (playInfo.isPremium()) {
							updateLogoView(currentStreamCodeObj);
						}
						if (getViewManager().isPlayerWindowFullscreen()) {
							CharSequence vipMessage = getVipMessage(playInfo, allStreamCodes, currentStreamCodeObj);
							if (vipMessage != null && vipMessage.length() > 0) {
								showVipToastMessage(vipMessage);
							}
						}
					}
				}
			}

		}
		// Clearing here means the next preparation is not treated as a stream switch unless
		// onSwitchingStream runs again.
		resetStreamChangeState();
	}

	private void resetStreamChangeState() {
		if (streamChanging) {
			streamChanging = false;
		}
	}

	/**
	 * Returns null for a blank code name or type name, or for a premium play at fluency or
	 * standard definition. A non-premium play that is not switching gets a message only in an ad
	 * category: the skip-ad text on the album's first play today, otherwise text only for charge
	 * streams. During a switch the type name is kept and is prefixed when the stream is a charge
	 * stream.
	 */
	private CharSequence getVipMessage(IPlayInfoRetriever playInfo, List<StreamCode> allStreamCodes, StreamCode streamCodeObj) {
		CharSequence vipMessage = null;
		String streamCodeName = streamCodeObj.getName();
		if (StringUtils.isBlank(streamCodeName)) {
			return vipMessage;
		}
		String streamTypeName = StreamCodeUtils.getStreamName(streamCodeName);
		if (StringUtils.isBlank(streamTypeName)) {
			return vipMessage;
		}
		if (playInfo.isPremium()) {
			if (StreamCodeUtils.isFluencyOrStandardDefinition(streamTypeName)) {
				return vipMessage;
			}
		} else {
			// 切换码流出广告
			if (!streamChanging) {
				// 分类判断是否需要出广告
				Category category = Category.getCategoryById(playInfo.getPlayModel().getCategoryId());
				if (mHasAdCategory.contains(category)) {
					if (isTodayFirstPlay(playInfo.getAlbumId())) {
						return getContext().getResources().getString(R.string.vip_skip_ad);
					} else {
						streamTypeName = getStreamTypeNameAndNull(allStreamCodes, streamCodeObj.getCode(), streamTypeName);
						if (streamTypeName == null) {
							return vipMessage;
						}
					}
				} else {
					return vipMessage;
				}
			} else {
				streamTypeName = getStreamTypeName(allStreamCodes, streamCodeObj.getCode(), streamTypeName);
				if (streamTypeName == null) {
					return vipMessage;
				}
			}
		}
		vipMessage = getTipsMessage(streamTypeName);

		return vipMessage;
	}

	/**
	 * Returns null for non-charge streams so that the caller shows nothing; charge streams get the
	 * vip_owner prefix.
	 */
	private String getStreamTypeNameAndNull(List<StreamCode> allStreamCodes, String code, String streamName) {
		String result = null;
		if (StreamCodes.isChargeStream(allStreamCodes, code)) {
			result = getContext().getResources().getString(R.string.vip_owner) + streamName;
		}
		return result;
	}

	/**
	 * Same prefixing as getStreamTypeNameAndNull, but keeps the plain name for non-charge streams
	 * instead of returning null.
	 */
	private String getStreamTypeName(List<StreamCode> allStreamCodes, String code, String streamName) {
		String result = streamName;
		if (StreamCodes.isChargeStream(allStreamCodes, code)) {
			result = getContext().getResources().getString(R.string.vip_owner) + streamName;
		}
		return result;
	}

	/**
	 * Picks the template by streamChanging and bolds the first place the type name appears; e.g.
	 * "Now playing 1080P" with name "1080P" bolds index 12 to 17.
	 */
	private SpannableStringBuilder getTipsMessage(final String streamTypeName) {
		String formatMsg;
		if (streamChanging) {
			formatMsg = getContext().getResources().getString(R.string.already_load_stream, streamTypeName);
		} else {
			formatMsg = getContext().getResources().getString(R.string.current_play_stream, streamTypeName);
		}
		int startIndex = formatMsg.indexOf(streamTypeName);
		int endIndex = startIndex + streamTypeName.length();
		SpannableStringBuilder styledText = new SpannableStringBuilder(formatMsg);
		styledText.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), startIndex, endIndex,
				Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		return styledText;
	}

	/**
	 * Blank album id gives false, no history gives true, and a parse failure leaves true. A last
	 * play on the same year and day of year gives false.
	 */
	private boolean isTodayFirstPlay(String albumId) {
		boolean result = true;
		if (StringUtils.isBlank(albumId)) {
			result = false;
		} else {
			PlayHistoryModel history = PlayHistoryUtils.getLatestPlayHistoryByAblum(albumId);
			try {
				if (history != null) {
					String lastTime = history.getLastTime();
					SimpleDateFormat sdf = dateFormat;
					Date searchTime = sdf.parse(lastTime);
					Calendar calendar = Calendar.getInstance();
					Calendar lastCalendar = Calendar.getInstance();
					lastCalendar.setTime(searchTime);
					// same calendar day, not just the same day of month
					if (lastCalendar.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
							&& lastCalendar.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR)) {
						result = false;
					}
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Throttled against Toasty's last show time: shown only when at least 5000 ms have passed, so
	 * a gap of 4999 ms is skipped.
	 */
	protected void showVipToastMessage(CharSequence message) {
		long now = System.currentTimeMillis();
		long lastShowTime = Toasty.getInstance().getLastShowTime();
		long space = now - lastShowTime;
		if (space >= 5000) {
			getViewManager().showVipToast(R.drawable.vip_toast_icon,
					getContext().getResources().getString(R.string.letv_vip), message, vipToastColor, vipToastColor);
		}
	}

	private void updateLogoView(StreamCode streamCode) {
	}

	@Override
	public void setPauseViewVisibility(boolean visible) {
		viewLayer.setPlayPauseView(visible);
	}

	@Override
	public void addSeekRangeLimitation(int minSeekPosition, int maxSeekPosition) {
		viewLayer.addSeekRangeLimitation(minSeekPosition, maxSeekPosition);
	}

	@Override
	public void showPlayControllersAutoHide() {
		viewController.showPlayControlView(true);
	}

	@Override
	public void hidePlayController() {
		viewController.showPlayControlView(false);
	}

	@Override
	public boolean isBufferViewVisible() {
		return viewLayer.isBufferVisible();
	}

	@Override
	public void onInit(ControllerManager controllerManager) {
		super.onInit(controllerManager);

		getServiceManager().registerLocalService(IPlayView.class, this);
	}

	@Override
	public void onRelease() {
		super.onRelease();
		hideVipToast();
		// Low-cost devices hide the logo image; others hide the logo view.
		if (true == DevicesUtils.isLowCostDevice()) {
			getViewManager().hideLogoImage();
		} else {
			getViewManager().hideLogoView(false);
		}
		// Pairs with the registration in onInit.
		getServiceManager().unregisterLocalService(IPlayView.class, this);
	}

	@Override
	public void onPlayStart() {
		setPauseViewVisibility(false);
	}

	/**
	 * Stops the buffering that handlePausedByUser starts.
	 */
	@Override
	public void onPlayResume() {
		IPlayingContext playingContext = getPlayingContext();
		playingContext.stopBuffering();
	}

	/**
	 * Called by the view layer; acts only when the manager's record differs from the requested
	 * state. If the manager refuses to show the view, the loading layer is hidden so the two stay
	 * in step.
	 */
	@Override
	public void onLoadingViewVisibility(boolean visible) {
		boolean loadingViewCurrentlyShown = getViewManager().isViewShown(this, LoadingView.class);
		if (loadingViewCurrentlyShown != visible) {
			if (visible) {
				boolean rslt = getViewManager().showView(this, LoadingView.class, mLoadingView);
				if (!rslt) {
					setLoadingViewVisibility(false, "");
				}
			} else {
				getViewManager().dismissView(this, LoadingView.class);
			}
		}
	}

	@Override
	public void onViewDismissed(Class viewClass, IControllerView view) {
		Logger.print("PlayViewController", "View has been dismissed" + viewClass.getSimpleName() + " instance: " + view);
		if (view == mLoadingView) {
			Logger.print("PlayViewController", "Dismissing loading");
			setLoadingViewVisibility(false, "");
		} else if (view == mControllerView) {
			Logger.print("PlayViewController", "Dismissing controller");
			setPlayControlViewVisibility(false);
		}
	}

	@Override
	public boolean onKeyEvent(KeyEvent event) {
		// Only key-up of BACK or ESCAPE is handled, and it is consumed only when it closes a
		// visible control panel; anything else returns false for other handlers.
		if (event.getAction() == KeyEvent.ACTION_UP) {
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_ESCAPE:
			case KeyEvent.KEYCODE_BACK: {
				boolean playControlViewShown = viewLayer.isPlayControlVisible();
				if (playControlViewShown) {
					setPlayControlViewVisibility(false);
					return true;
				}
			}
			}
		}
		return false;
	}

	/**
	 * Same pattern as onLoadingViewVisibility, applied to the control panel.
	 */
	@Override
	public void onControllerViewVisibility(boolean visible) {
		boolean rightPanelShown = getViewManager().isViewShown(this, ControllerView.class);
		if (rightPanelShown != visible) {
			if (visible) {
				boolean rslt = getViewManager().showView(this, ControllerView.class, mControllerView);
				if (!rslt) {
					setPlayControlViewVisibility(false);
				}
			} else {
				getViewManager().dismissView(this, ControllerView.class);
			}
		}
	}

	private final BasicViewController.UserActionListener mUserActionListener = new BasicViewController.UserActionListener() {

		@Override
		public void handleResumedByUser() {

		}

		// A user pause starts buffering on the playing context; onPlayResume stops it.
		@Override
		public void handlePausedByUser() {
			IPlayingContext playCtx = getPlayingContext();
			playCtx.startBuffering();
		}
	};

	@Override
	public int getBufferingSpeed() {
		return getPlayingContext().getBufferingSpeed();
	}

	@Override
	public int getBufferedDuration() {
		return getPlayingContext().getBufferedDuration();
	}

	/**
	 * Returns null when both the response's show name and the video name are empty.
	 */
	private String getVideoTitle(IPlayInfoRetriever playInfo) {
		if (playInfo.getPlayResponse() != null) {
			if (!TextUtils.isEmpty(playInfo.getPlayResponse().getShowName())) {
				return playInfo.getPlayResponse().getShowName();
			}
		}
		if (!TextUtils.isEmpty(playInfo.getVideoName())) {
			return playInfo.getVideoName();
		}
		return null;
	}

	/**
	 * Returns true on the first call for a given Application, then false until the host reports a
	 * different one.
	 */
	private boolean shouldShowDolbyTip() {
		boolean shouldShow = false;
		if (getHostContext().getApplication() != sCurrentApplication) {
			sCurrentApplication = getHostContext().getApplication();
			shouldShow = true;
		}
		return shouldShow;
	}
}
