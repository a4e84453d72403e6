/*
 * Runs playback for a video topic package in a small window next to a list of the package's
 * videos, and switches to full screen when the player view is clicked. Most overridden UI hooks
 * branch on fullScreen: in full screen they call the PlayFrag behaviour, and in the window they
 * drive this class's own loading and buffer overlays. Playing an entry goes through
 * isSeekBeyondTryLook, which fills a reused PlayModel and passes it to DataUtils.getPlayUrl along
 * with playHandler. onCompletion moves on to the next list entry, and onVideoSizeChanged shifts
 * the windowed player so the video sits centred in its box.
 */
package com.letv.tv.player;

import android.app.Activity;
import android.app.Fragment;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.core.log.Logger;
import com.letv.core.task.TaskRunner;
import com.letv.core.util.DeviceType;
import com.letv.core.utils.ImageUtils;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.PrefsUtils;
import com.letv.tv.LetvApp;
import com.letv.tv.utils.LoginUtils;
import com.letv.tv.model.PlayModel;
import com.letv.tv.model.SpecialTopicModel;
import com.letv.tv.model.VideoTopicsPackageContentModel;
import com.letv.tv.model.VideoTopicsPackageModel;
import com.letv.tv.player.adapter.TopicListAdapter;
import com.letv.tv.player.core.mediaplayer.BaseMediaPlay;
import com.letv.tv.player.util.FragmentNavigator;
import com.letv.tv.player.util.PlayActivityHelper;
import com.letv.tv.player.launch.PlayerLauncher;
import com.letv.tv.player.report.ReportUtils;

import java.util.List;

public class PlayFragForVideoTopics extends PlayFrag implements MediaPlayer.OnVideoSizeChangedListener,
		View.OnClickListener, AdapterView.OnItemClickListener {
	final static Logger videoTopicsLogger = new Logger("PlayFragForVideoTopics");

	/**
	 * 专题id
	 */
	long subjectId;

	/** 视频专题类型 */
	int specialTopicType;

	/**
	 * Reused for every entry played. It is created on the first call to isSeekBeyondTryLook, so
	 * applyStreamSelection and the loading text depend on a playback having started.
	 */
	private PlayModel playModel;

	/**
	 * 播放页面的上层容器
	 */
	private View topLayout;
	private View bottomLayout;
	private View topBar;
	private View bottomBar;
	private FrameLayout playContainer;
	/**
	 * Windowed loading overlay. In windowed mode hidePausePicIfShown makes it visible and
	 * showPausePicIfShown hides it, which is the reverse of what their names suggest.
	 */
	private View loadingView;
	private View loadingText;
	/**
	 * Windowed buffer overlay. Its visibility also works as a flag: onAlbumCompletion reads it to
	 * tell whether buffering is in progress.
	 */
	private View topicBufferView;
	private View bufferText;
	private ImageView topicBackground;
	/**
	 * Visible while the windowed player holds focus. It is hidden when focus moves to the list or
	 * when the player goes full screen.
	 */
	private ImageView focusIndicator;

	TextView titleView;
	ListView topicListView;
	TopicListAdapter topicAdapter;

	/**
	 * 专题包的数据
	 */
	SpecialTopicModel specialTopic;
	/**
	 * 专题包内容
	 */
	VideoTopicsPackageModel topicPackage;

	/**
	 * 子视频数据集
	 */
	List<VideoTopicsPackageContentModel> topicContents;

	/**
	 * Mode switch read by nearly every override. onClick on playView sets it to true; onCreateView
	 * and the back key in handleKeyLong set it to false.
	 */
	boolean fullScreen = false;

	LayoutInflater inflater;

	String topicTitle;

	private Bundle extras;
	/**
	 * Windowed box geometry, recorded from dimension resources in onCreateView. It is reused to
	 * restore and centre the player.
	 */
	private int topMargin;
	private int leftMargin;
	private int surfaceHeight;
	private int surfaceWidth;
	/**
	 * Video size computed by onVideoSizeChanged while in full screen. getDurationSafe reads it to
	 * centre the video on return to the window.
	 */
	int surfaceShowHeight;
	int surfaceShowWidth;

	/**
	 * Player size in full screen, recorded when onClick enters full screen.
	 */
	private int fullWidth;
	private int fullHeight;
	/**
	 * Entry most recently passed to playback, reported when the player goes full screen.
	 */
	private VideoTopicsPackageContentModel currentContent;

	/**
	 * Needs topicPackage, topicContents, inflater and the views to be set already. The title is
	 * the name plus the entry count, for example a package named "Travel" with 12 entries shows
	 * "Travel (12)".
	 */
	static void initVideoTopicList(PlayFragForVideoTopics topics) {
		videoTopicsLogger.debug("SpecialTopic:initVedioTopicList");
		topics.titleView.setVisibility(View.VISIBLE);
		topics.topicTitle = topics.topicPackage.getName() + " (" + topics.topicContents.size() + ")";
		topics.titleView.setText(topics.topicTitle);
		topics.topicAdapter = new TopicListAdapter(topics.activity, topics.topicContents, topics.inflater);
		topics.topicListView.setAdapter(topics.topicAdapter);
	}

	@Override
	protected final boolean isPausePicShown() {
		View picLoadingLayout = rootView.findViewById(ViewIds.pause_pic_layout);
		return picLoadingLayout.getVisibility() == View.VISIBLE;
	}

	@Override
	protected final void hidePausePicIfShown() {
		// Windowed branch shows the loading overlay. When a PlayModel exists, the overlay text is
		// the topic_loading_format string filled with the formatted video name.
		videoTopicsLogger.debug("PlayFragForTopics:showLoading");
		if (fullScreen) {
			super.hidePausePicIfShown();
		} else {
			if (rootView != null) {
				if ((loadingView != null) && (loadingView.getVisibility() == View.GONE)) {
					loadingView.setVisibility(View.VISIBLE);
				}
				if (playModel != null) {
					((TextView) loadingText).setText(String.format(activity.getResources().getString(
							ResString.topic_loading_format), PlayerLauncher.formatVideoName(playModel.getVideoName())));
				}
			}
		}
	}

	@Override
	protected final void showPausePicIfShown() {
		videoTopicsLogger.debug("PlayFragForTopics:dismissLoading");
		if (fullScreen) {
			super.showPausePicIfShown();
		} else {
			if (rootView != null) {
				if (loadingView != null && loadingView.getVisibility() == View.VISIBLE) {
					loadingView.setVisibility(View.GONE);
				}
			}
		}
	}

	@Override
	public final boolean shouldConsumeBack() {
		// Always returns true. In full screen the base result is discarded; in the window only
		// consumeTouch is cleared.
		if (fullScreen) {
			super.shouldConsumeBack();
		} else {
			consumeTouch = false;
		}
		return true;
	}

	@Override
	public final boolean handleVisibilityChange(boolean visible) {
		if (fullScreen) {
			super.handleVisibilityChange(visible);
			return true;
		} else {
			consumeTouch = false;
			return true;
		}
	}

	/**
	 * Despite its name, this only loads the topic's TV picture into the background view. It
	 * requires specialTopic to be non-null.
	 */
	protected final void reportPause() {
		videoTopicsLogger.debug("SpecialTopic:initVedioTopicBg");
		ImageUtils.loadImage(specialTopic.getTvPic(), topicBackground, (Bitmap) null, null);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		videoTopicsLogger.debug("onAttach   !!!!!!!");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		videoTopicsLogger.debug("onCreate   !!!!!!!");
	}

	/**
	 * Returns true, after hiding the buffer, when the pause picture is showing. Otherwise it makes
	 * sure the buffer overlay is visible and returns false. Callers treat true as a signal to
	 * stop.
	 */
	private boolean updateDurationUi() {
		if (isPausePicShown()) {
			dismissBuffer();
			return true;
		} else if (topicBufferView.getVisibility() != View.VISIBLE) {
			showBuffer();
		}

		return false;
	}

	/**
	 * True only when the windowed buffer overlay exists and is visible.
	 */
	private boolean onAlbumCompletion() {
		if (topicBufferView != null && (topicBufferView.getVisibility() == View.VISIBLE)) {
			return true;
		}
		return false;
	}

	@Override
	public final void onNeedBuffer() {
		videoTopicsLogger.debug("SpecialTopic:onNeedBuffer");
		if (fullScreen) {
			super.onNeedBuffer();
		} else if (!updateDurationUi()) {
			showBuffer();
			if (deviceType != DeviceType.DEVICE_S50 && !BaseMediaPlay.bufferSelect) {
				videoTopicsLogger.info("Player,onNeedBuffer,pausePlay");
				pausePlayback();
			}
		}
	}

	@Override
	protected final void showBuffer() {
		videoTopicsLogger.debug("SpecialTopic:showBuffer");
		if (fullScreen) {
			super.showBuffer();
		} else {
			topicBufferView.setAlpha(1.0F);
			topicBufferView.setVisibility(View.VISIBLE);
			// The starting percentage comes from nextBufferPercent in the base class.
			bufferPercent = nextBufferPercent();
			((TextView) bufferText).setText(bufferPercent + "%");
		}
	}

	@Override
	protected final void dismissBuffer() {
		if (fullScreen) {
			super.dismissBuffer();
		} else {
			videoTopicsLogger.debug("SpecialTopic:dismissBuffer");
			if (topicBufferView != null) {
				topicBufferView.setVisibility(View.GONE);
			}
			if (bufferText != null) {
				((TextView) bufferText).setText("0%");
			}
			// Also clears the base buffer UI, so neither overlay stays on screen after dismissal.
			hideBufferIfShown();
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// 当Activity的onCreate方法返回时调用
		super.onActivityCreated(savedInstanceState);
		videoTopicsLogger.debug("SpecialTopic:onActivityCreated subjectID:" + subjectId);
		// Kept for onCompletion, which reads the "isextrnal" flag from it.
		extras = this.activity.getIntent().getExtras();
		videoTopicsLogger.debug("SpecialTopic:getVideoTopicData");

		Activity activity = this.activity;
		appContext = activity.getApplicationContext();
		// Loading the topic data is handed to VideoTopicDataTask, which receives this fragment.
		TaskRunner.execute(new VideoTopicDataTask(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		videoTopicsLogger.debug("SpecialTopic: onCreateView");
		if (getActivity() != null) {
			Activity activity = getActivity();
			appContext = activity.getApplicationContext();
		}
		this.inflater = inflater;
		// The base layout is built first; the lookups below search it and rootView for the topic
		// views.
		View layout = super.onCreateView(inflater, container, savedInstanceState);
		videoTopicsLogger.debug("SpecialTopic: init");
		// 加入顶部的大片View
		topLayout = layout.findViewById(ViewIds.top_layout);
		topBar = this.inflater.inflate(LayoutIds.topic_top_bar, null);
		((RelativeLayout) topLayout).addView(topBar);
		// 加入播放View
		playContainer = (FrameLayout) layout.findViewById(ViewIds.play_container);
		playContainer.setVisibility(View.VISIBLE);
		// 加入底部的大片View
		bottomLayout = layout.findViewById(ViewIds.bottom_layout);
		bottomBar = this.inflater.inflate(LayoutIds.topic_bottom_bar, null);
		((RelativeLayout) bottomLayout).addView(bottomBar);
		// 查找阴影层和loading准备图等 以及控件初始化
		loadingView = rootView.findViewById(ViewIds.topic_loading_layout);
		loadingText = rootView.findViewById(ViewIds.topic_loading_text);
		topicBufferView = rootView.findViewById(ViewIds.topic_buffer_layout);
		bufferText = rootView.findViewById(ViewIds.topic_buffer_text);
		topicListView = (ListView) rootView.findViewById(ViewIds.topic_list);
		// Pressing left from the list moves focus to the player.
		topicListView.setNextFocusLeftId(playView.getId());
		topicListView.setOnItemClickListener(this);
		topicBackground = (ImageView) rootView.findViewById(ViewIds.topic_background);
		titleView = (TextView) rootView.findViewById(ViewIds.topic_title);
		focusIndicator = (ImageView) rootView.findViewById(ViewIds.topic_focus_indicator);
		// The player stays hidden until isSeekBeyondTryLook makes it visible for the first entry.
		playView.setVisibility(View.GONE);
		playView.setOnClickListener(this);
		playView.setOnVideoSizeChangedListener((MediaPlayer.OnVideoSizeChangedListener) this);
		// 播放View的初始化
		videoTopicsLogger.debug("SpecialTopic: initPlayView");
		fullScreen = false;
		playView.setKeep(false);
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) playView.getLayoutParams();
		if (params != null) {
			// The windowed box comes from dimension resources and is remembered so the video can
			// be centred in it and restored later.
			params.width = (int) getResources().getDimension(PlayListEmptyDelay.topic_play_width);
			params.height = (int) getResources().getDimension(PlayListEmptyDelay.topic_play_height);
			params.leftMargin = (int) getResources().getDimension(PlayListEmptyDelay.topic_play_left_margin);
			params.topMargin = (int) getResources().getDimension(PlayListEmptyDelay.topic_play_top_margin);
			surfaceWidth = params.width;
			surfaceHeight = params.height;
			topMargin = params.topMargin;
			leftMargin = params.leftMargin;
			// Top-left gravity makes the margins place the box; updatePlayViewLayout keeps the
			// same convention for the window.
			params.gravity = Gravity.TOP | Gravity.LEFT;
			playView.setLayoutParams(params);
		}
		return layout;
	}

	/**
	 * Receives the play-URL results requested through getPlayUrl, and runs TopicsPreparedRunnable
	 * 500 ms after onPrepared.
	 */
	final Handler playHandler = new VideoTopicsPlayHandler(this);

	@Override
	public final boolean handleKeyDown(int keyCode, KeyEvent event) {
		videoTopicsLogger.debug("SpecialTopic:onKeyDown");
		boolean isConsume = true;

		// In full screen, DPAD_UP reaches the base class only while a menu or the control panel is
		// open; otherwise it is swallowed. In the window, left and right move focus between player
		// and list, volume keys go to the base, and every other key returns true.
		if (fullScreen) {
			if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
				if (isMenuShown() || controlPanelShown) {
					isConsume = super.handleKeyDown(keyCode, event);
				}
			} else {
				isConsume = super.handleKeyDown(keyCode, event);
			}

		} else {
			if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
				focusIndicator.setVisibility(View.VISIBLE);
				playView.requestFocus();
			} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
				focusIndicator.setVisibility(View.GONE);
				topicListView.requestFocus();
			} else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {

				isConsume = super.handleKeyDown(keyCode, event);
			}
		}
		return isConsume;

	}

	@Override
	public void onClick(View v) {
		videoTopicsLogger.debug("SpecialTopic:onClick");

		// Only clicks on the player count, and only once, since it then stays full screen until
		// back is pressed.
		if (v.getId() == playView.getId()) {
			videoTopicsLogger.debug("SpecialTopic:click playView 全屏播放");
			if (fullScreen == false) {
				ReportUtils.report(specialTopic, currentContent, "-");
				// 转到播放环节
				focusIndicator.setVisibility(View.GONE);
				videoTopicsLogger.debug("SpecialTopic: initPlayViewForFullScreen");
				fullScreen = true;
				playView.setKeep(false);
				FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) playView.getLayoutParams();
				if (params != null) {
					params.leftMargin = 0;
					params.topMargin = 0;
					// Full-screen size comes from dimension resources, centred with zero margins.
					params.width = (int) getResources().getDimension(PlayListEmptyDelay.full_screen_width);
					params.height = (int) getResources().getDimension(PlayListEmptyDelay.full_screen_height);
					params.gravity = Gravity.CENTER;
					fullWidth = params.width;
					fullHeight = params.height;
					playView.setLayoutParams(params);
				}
				topBar.setVisibility(View.GONE);
				bottomBar.setVisibility(View.GONE);
				// Both stop taking focus while in full screen; handleKeyLong restores focusability
				// on exit.
				topicListView.setFocusable(false);
				playView.setFocusable(false);
				// If windowed buffering was in progress, the overlay is hidden and the current
				// percentage is replayed. Because fullScreen is now true, that replay reaches the
				// base buffer UI.
				if (onAlbumCompletion()) {
					topicBufferView.setVisibility(View.GONE);
					onBufferUpdating(bufferPercent);
				}

				// 如果正在播放时的全屏直接显示全屏进度条
				boolean isShow = false;
				// A visible windowed loading overlay is replaced by the base behaviour, since
				// hidePausePicIfShown now delegates to the super class.
				if (loadingView == null || loadingView.getVisibility() != View.VISIBLE) {
					isShow = false;
				} else {
					isShow = true;

				}
				if (isShow) {
					loadingView.setVisibility(View.GONE);
					hidePausePicIfShown();
				}

			}
		}
	}

	/**
	 * 设置相应的播放进度条
	 */
	@Override
	public final void onBufferUpdating(int progress) {
		videoTopicsLogger.debug("SpecialTopic:onBufferUpdating progress:" + progress);
		// In the window the percentage never goes backwards. For example, with bufferPercent at 40
		// and progress 25, the overlay still shows 40%. The method returns early when the pause
		// picture is showing, and otherwise pauses quietly unless the device is DEVICE_S50 or
		// bufferSelect is set.
		if (fullScreen) {
			super.onBufferUpdating(progress);
		} else {
			hideBufferIfShown();
			if (topicBufferView != null && topicBufferView.getVisibility() != View.VISIBLE) {
				showBuffer();
			}
			if (updateDurationUi()) {
				return;
			}
			if (deviceType != DeviceType.DEVICE_S50 && BaseMediaPlay.bufferSelect == false) {
				videoTopicsLogger.info("Player,onBufferUpdating pausePlay");
				String videoid = vodModel.getVrsVideoInfoId();
				Integer.parseInt(videoid);
				pausePlaybackQuiet();
			}
			if (progress < bufferPercent) {
				progress = bufferPercent;
			}
			bufferPercent = progress;
			((TextView) bufferText).setText(bufferPercent + "%");
		}
	}

	@Override
	protected final void applyStreamSelection(int selectedSteramId) {
		videoTopicsLogger.debug("PlayFragForTopics:dealUserFunction");
		// Hands the topic list to the PlayModel before the base class handles the stream change.
		// This needs playModel to have been created by an earlier playback.
		playModel.setVideoTopicsList(topicContents);
		super.applyStreamSelection(selectedSteramId);
	}

	public final void setSubjectId(long subjectId) {
		this.subjectId = subjectId;
	}

	/**
	 * Stores the topic type, which each playback copies into the PlayModel.
	 */
	public final void setSeekBarEnabled(int specialTopicType) {
		this.specialTopicType = specialTopicType;
	}

	/**
	 * 开始播放专题内的视频
	 */
	public final void isSeekBeyondTryLook(int position) {
		// Starts playback of the entry at position. An empty or null list is logged and ignored,
		// and a position outside the list makes get throw. Any buffer overlay still showing is
		// cleared first.
		videoTopicsLogger.debug("SpecialTopic:startPlayVideo");
		if (onAlbumCompletion()) {

			dismissBuffer();
		}
		if (topicContents == null || topicContents.size() <= 0) {
			videoTopicsLogger.error("SpecialTopic,视频专题没有数据");
			return;
		}
		currentContent = topicContents.get(position);
		playView.setVisibility(View.VISIBLE);

		String topicsVideoID = currentContent.getId();

		String vodtitle = currentContent.getName();
		String currentCategory = currentContent.getCategory();
		// 设置playerModel

		if (playModel == null)
			playModel = new PlayModel();
		playModel.setSpecialTopicType(specialTopicType);
		playModel.setSpecialTopicId(subjectId);

		playModel.setVrsVideoInfoId("" + topicsVideoID);
		// The category must be numeric, or parseInt throws NumberFormatException.
		playModel.setNewCategoryId(Integer.parseInt(currentCategory));
		playModel.setPricePackageType(LetvApp.getPricePackageType(activity));// 套餐类型
		playModel.setVideoName(vodtitle);
		if (LoginUtils.isLogin(activity)) {
			playModel.setUserName(LoginUtils.getUsername(activity));
			playModel.setLoginTime(LoginUtils.getLoginTime(activity));
		}
		// The album name has no space before the count, unlike the title set in
		// initVideoTopicList.
		playModel.setAlbumName(topicPackage.getName() + "(" + topicContents.size() + ")");
		playModel.setTmpFlag(1);
		setPlayModel(playModel);
		// In the window this shows the loading overlay with the new video's name.
		hidePausePicIfShown();
		com.letv.tv.player.utils.DataUtils.getPlayUrl(activity, this.playModel, playHandler, false, playView);

		// 更新选中视频的颜色状态
		topicAdapter.setSelectedPosition(position);
		topicListView.setSelection(position);
		topicAdapter.notifyDataSetChanged();
		// Writes "1" under the playerOrLetvFlag key; commit writes synchronously.
		PrefsUtils.init(activity);
		SharedPreferences sharedPrefs = PrefsUtils.getPreferences("playerOrLetvFlag");
		SharedPreferences.Editor editor = sharedPrefs.edit();

		editor.putString("playerOrLetvFlag", "1");
		editor.commit();
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		super.handleBufferState();
		videoTopicsLogger.debug("SpecialTopic:继续播放下一个视频");
		// The record id is the device id, or "-" when that id is one character or shorter,
		// followed by the current milliseconds and "_0".
		playRecordIdA = ((com.letv.core.utils.DevicesUtils.getDeviceId().length() > 1) ? com.letv.core.utils.DevicesUtils.getDeviceId() : "-")
				+ System.currentTimeMillis() + "_0";
		playFragHandler.removeMessages(android.R.attr.data);
		PrefsUtils.init(activity);
		sharedPrefs = PrefsUtils.getPreferences(null);
		// Auto-advance is on unless the autoplay preference is set to false.
		boolean jumtoNextAuto = sharedPrefs.getBoolean("autoplay", true);

		// 自动播放下一集
		if (topicContents != null && jumtoNextAuto) {
			int length = topicContents.size();
			String vodID = vodModel.getVrsVideoInfoId();
			int i = 0;
			// Finds the entry whose id matches the video just played. If none matches, i ends at
			// length and nothing advances; if the match is the last entry, the code falls through
			// to the exit handling. For example, with 5 entries and a match at index 2, index 3
			// plays next.
			for (; i < length; i++) {
				VideoTopicsPackageContentModel topicsContentData = topicContents.get(i);
				if (topicsContentData.getId().toString().equals(vodID)) {
					videoTopicsLogger.debug("SpecialTopic:" + topicsContentData.getName() + "播放完成视频ID" + topicsContentData.getId());
					break;
				}
			}
			if (i < length - 1) {
				i++;
				VideoTopicsPackageContentModel nextTopicsContentData = topicContents.get(i);
				videoTopicsLogger.debug("SpecialTopic:开始播放下一个视频" + nextTopicsContentData.getName() + "视频ID"
						+ nextTopicsContentData.getId());
				// Progress and saved position are reset so the next entry starts from zero.
				progressSeekBar.setProgress(0);
				savedPosition = 0;
				isSeekBeyondTryLook(i);
				return;
			}
		}
		// skipCompletion suppresses exit handling once and is then cleared.
		if (skipCompletion) {
			skipCompletion = false;
		} else {
			// Closes whatever fragment occupies the container, according to its type, shows the
			// menu, and finally removes this fragment. An external launch first goes through
			// handleExternalExit.
			Fragment fragment = getFragmentManager().findFragmentById(ViewIds.fragment_container);
			if (extras != null && activity != null) {
				boolean isExternal = extras.getBoolean("isextrnal", false);
				if (isExternal) {
					videoTopicsLogger.debug("PlayFragForVideoTopics,isExtrnal:" + isExternal);
					((PlayActivity) activity).handleExternalExit(fragment);
				}
			}
			if (fragment instanceof BasePlayFrag) {
				videoTopicsLogger.debug("SpecialTopic:回到前面打开的页面");
				showMenuView();
			} else if (fragment instanceof FunctionFrag || fragment instanceof FunctionFragWithoutAnim) {
				FragmentNavigator.removeFragment(activity, fragment);
				showMenuView();
			} else if (fragment instanceof ForStreamSelectFrag) {
				showMenuView();
			}
			FragmentNavigator.removeFragment(activity, this);
		}

	}

	@Override
	public final boolean handleKeyLong(int i, KeyEvent event) {
		videoTopicsLogger.debug("SpecialTopic:onKeyUp");
		boolean isConsume = true;

		// In full screen, back or escape peels layers in order: first the control panel, then the
		// menu, and otherwise it leaves full screen. In the window only back reaches the base
		// class; other keys return true.
		if (fullScreen) {
			if (i == KeyEvent.KEYCODE_BACK || i == KeyEvent.KEYCODE_ESCAPE) {
				if (controlPanelShown) {
					hideControlPanel();
					if (!playView.isPlaying()) {
						resumePlayback();
					}
				} else if (isMenuShown()) {
					handleBackKey();
				} else {
					if (isPlayControllerShown()) {
						hidePlayController();
					}
					if (!playView.isPlaying()) {
						hidePausePic();
						resumePlayback();
					}
					playView.setFocusable(true);
					topicListView.setFocusable(true);
					topBar.setVisibility(View.VISIBLE);
					bottomBar.setVisibility(View.VISIBLE);
					focusIndicator.setVisibility(View.VISIBLE);
					fullScreen = false;
					playView.setKeep(false);
					// Puts the player back into its windowed box, centred on the last computed
					// video size.
					getDurationSafe();
					// Buffering shown by the base UI moves to the windowed overlay, because
					// fullScreen is already false when onBufferUpdating runs.
					if (isBufferShown()) {
						hideBufferIfShown();
						onBufferUpdating(bufferPercent);
					}
					// In locked mode the base pause picture is applied, then the windowed loading
					// overlay is shown.
					if (isLockedMode()) {
						super.showPausePicIfShown();
						hidePausePicIfShown();
					}
				}
			} else {
				isConsume = super.handleKeyLong(i, event);
			}
		} else {
			if (i == KeyEvent.KEYCODE_BACK) {
				isConsume = super.handleKeyLong(i, event);
			}
		}

		return isConsume;
	}

	/**
	 * Despite its name, this only restores the windowed layout. The box keeps its full size and
	 * only the margins move by half the gap. For example, a box of 800x450 with a video shown at
	 * 600x450 shifts left by 100 and top by 0. Zero shown sizes mean no offset.
	 */
	final void getDurationSafe() {
		int top_margin = this.topMargin;
		int left_margin = this.leftMargin;
		videoTopicsLogger.info("ChangePlayviewLayout, surface_show_height:" + surfaceShowHeight + ", surface_show_width:"
				+ surfaceShowWidth);
		videoTopicsLogger.info("ChangePlayviewLayout, top_margin:" + top_margin + ", left_margin:" + left_margin);

		videoTopicsLogger.info("ChangePlayviewLayout, surface_height:" + surfaceHeight + ", surface_width:" + surfaceWidth);

		if ((surfaceShowWidth != 0) && (surfaceShowHeight != 0)) {
			if ((surfaceShowHeight < surfaceHeight) || (surfaceShowWidth < surfaceWidth)) {
				top_margin += (surfaceHeight - surfaceShowHeight) / 2;
				left_margin += (surfaceWidth - surfaceShowWidth) / 2;
			}
		}

		PlayFragForVideoTopics.updatePlayViewLayout(playView, left_margin, top_margin, surfaceWidth, surfaceHeight,
				false);
	}

	@Override
	public void onResume() {
		super.onResume();

		videoTopicsLogger.debug("onResume   !!!!!!!");
	}

	@Override
	public void onStart() {
		super.onStart();

		videoTopicsLogger.debug("onStart   !!!!!!!");
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		videoTopicsLogger.debug("onDestroyView   !!!!!!!");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		videoTopicsLogger.debug("onDestroy   !!!!!!!");
	}

	@Override
	public void onDetach() {
		super.onDetach();
		videoTopicsLogger.debug("onDetach   !!!!!!!");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		videoTopicsLogger.debug("SpecialTopic:onItemClick");
		ReportUtils.report(specialTopic, topicContents.get(position), "-");
		isSeekBeyondTryLook(position);
	}

	@Override
	public void onPrepared(MediaPlayer mediaPlayer) {
		super.onPrepared(mediaPlayer);
		// Runs TopicsPreparedRunnable after a 500 ms delay on playHandler.
		playHandler.postDelayed(new TopicsPreparedRunnable(this), 500);
	}

	/**
	 * The same LayoutParams object is edited and reapplied; isCenter picks centred gravity over
	 * top-left gravity.
	 */
	private static void updatePlayViewLayout(View view, int leftMargin, int topMargin, int surfaceWidth,
			int surfaceHeight, boolean isCenter) {
		FrameLayout.LayoutParams rp = (FrameLayout.LayoutParams) view.getLayoutParams();
		rp.leftMargin = leftMargin;
		rp.topMargin = topMargin;
		rp.width = surfaceWidth;
		rp.height = surfaceHeight;
		if (isCenter) {
			rp.gravity = Gravity.CENTER;
		} else {
			rp.gravity = Gravity.TOP | Gravity.LEFT;
		}
		view.setLayoutParams(rp);

	}

	@Override
	public void onVideoSizeChanged(MediaPlayer player, int videoWidth, int videoHeight) {
		// Reads the size from the player and starts from the box size. Only videos wider than 16:9
		// shrink. For example, a 2400x1000 video in an 800x450 box gets height 800*1000/2400 =
		// 333. Invalid sizes or narrower videos keep the box size, which gives zero offsets.
		int playerVideoWidth = player.getVideoWidth();
		int playerVideoHeight = player.getVideoHeight();
		int shownWidth = surfaceWidth;
		int shownHeight = surfaceHeight;

		videoTopicsLogger.info("onVideoSizeChanged, mVideoWidth:" + playerVideoWidth + ", mVideoHeight:" + playerVideoHeight);

		if ((playerVideoWidth <= 0) || (playerVideoHeight <= 0)) {
		} else if (playerVideoWidth * 9 > playerVideoHeight * 16) { // wider than 16:9
			if (playerVideoWidth * shownHeight > shownWidth * playerVideoHeight) { // video wider than surface
				shownHeight = (shownWidth * playerVideoHeight) / playerVideoWidth;
			} else if (playerVideoWidth * videoHeight < videoWidth * playerVideoHeight) {
				shownWidth = (shownHeight * playerVideoWidth) / playerVideoHeight;
			}
		}

		videoTopicsLogger.info("onVideoSizeChanged, real_width:" + shownWidth + ", real_height:" + shownHeight);
		int top_margin = this.topMargin;
		int left_margin = this.leftMargin;

		if (shownHeight != 0) {
			// Integer halves of the gap centre the video: 450 - 333 = 117 gives a top offset of
			// 58.
			top_margin += (surfaceHeight - shownHeight) / 2;
		}
		if (shownWidth != 0) {
			left_margin += (surfaceWidth - shownWidth) / 2;
		}
		// In the window the margins shift while the size stays at the box. In full screen the
		// shown size is saved for getDurationSafe and the player is centred at full size.
		if (!fullScreen) {
			updatePlayViewLayout(playView, left_margin, top_margin, surfaceWidth, surfaceHeight, false);
		} else {
			surfaceShowHeight = shownHeight;
			surfaceShowWidth = shownWidth;
			updatePlayViewLayout(playView, 0, 0, fullWidth, fullHeight, true);
		}

	}

}
