/*
 * Plays a live TV channel and runs everything drawn over it: the channel info bar, a rotating set
 * of corner marks, left-top and right-top watermarks with a scrolling description, a next-program
 * preview, and channel switching by digit keys, channel keys and held D-pad keys. Timed steps are
 * posted as numbered messages to one handler, and each kind is removed before it is posted again,
 * so at most one of that kind waits. Playback starts in onStart or playNext through playWithUrl,
 * which sends the address through a local proxy. onPrepared then picks the current program and
 * sets up its watermarks and end timer. The channel and program fields are shared by the
 * switching, watermark and statistics code.
 */
package com.letv.tv.player;

import com.letv.tv.player.core.mediaplayer.BaseLetvPlayView;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.letv.core.log.Logger;
import com.letv.core.task.TaskRunner;
import com.letv.core.utils.DeviceUtils;
import com.letv.core.utils.PrefsUtils;
import com.letv.core.utils.ResourceReleaser;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.TimeUtils;
import com.letv.tv.LetvApp;
import com.letv.tv.dao.PlayDAO;
import com.letv.tv.model.CodeInfo;
import com.letv.tv.model.LiveScreenDisplayModel;
import com.letv.tv.model.LiveTVChannelInfo;
import com.letv.tv.model.PlayLiveModel;
import com.letv.tv.model.PlayLiveWatermarkModel;
import com.letv.tv.model.TVChannelProgram;
import com.letv.core.utils.DevicesUtils;
import com.letv.core.utils.SystemUtil;
import com.letv.tv.player.core.Interface.UpdateTimeListener;

import com.letv.tv.player.data.ProgramObservable;
import com.letv.tv.player.live.callback.LiveWatermarkCallback;
import com.letv.tv.player.report.PlayerStatsReporter;
import com.letv.core.utils.Base64Utils;
import com.letv.tv.player.util.FragmentNavigator;
import com.letv.tv.player.helper.LivePurchaseHelper;
import com.letv.tv.player.utils.DataUtils;
import com.letv.tv.player.util.PlayActivityHelper;
import com.letv.tv.player.launch.PlayerLauncher;
import com.letv.tv.player.widget.ParadeLayout;
import com.letv.tv.player.widget.ScrollingTextView;
import com.letv.tv.player.widget.WaterMarkView;
import com.letv.tv.player.widget.WatermarkCallback;
import com.letv.tv.player.widget.WatermarkPosition;
import com.letv.tv.utils.BackPlayTimerUtils;
import com.letv.tv.schedule.DelayedTaskScheduler;
import com.letv.tv.utils.ScreenUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class PlayLiveFrag extends BasePlayFrag implements IsPlayLiveFrag,
		LiveWatermarkCallback, WatermarkCallback, Observer {
	/**
	 * Text shown in the number display when a typed number matches no channel. It is static and is
	 * filled from a string resource in onCreateView.
	 */
	private static String defaultChannelName;
	long lastUpdateTime;
	/**
	 * Milliseconds the next-program preview stays up. scheduleProgramPreview sets it, and
	 * showProgramParade uses it as the delay of message 1005.
	 */
	long preAdvanceDelay;
	/**
	 * Reference "now" that initStartIndexOfProgram subtracts from the next program's begin time to
	 * get the delay of message 804.
	 */
	long programReferenceTime;
	private long loadStartTime;// 开始加载直播时间
	/**
	 * Restarted on load, prepare and start. addSecondMenuData reports the time since this value as
	 * the start-up delay.
	 */
	private long startTime;
	Animation cornerMarkInAnim;
	Animation cornerMarkOutAnim;
	/**
	 * Bitmap for the channel corner mark. When it is null, showCornerMark skips the display and
	 * posts 806 at once so the cycle keeps moving.
	 */
	Bitmap channelMarkBitmap;
	/**
	 * Bitmap for corner mark type 2. When it is null, that step is skipped in the same way.
	 */
	Bitmap theatreMarkBitmap;
	String watermarkUrl;
	String theatreIconUrl;
	private ProgramObservable programObservable;
	private TextView numericKeysText;// 频道数字
	private TextView channelNameText;// 频道名字
	private TextView programNameText;// 节目名字
	private TextView curTimeText;// 节目当前时间
	private TextView beginTimeText;// 节目开始时间
	private LiveTVChannelInfo lastChannelInfo;
	WaterMarkView liveWatermarkView;
	ScrollingTextView scrollingText;
	TVChannelProgram currentProgram;
	/**
	 * Left-top watermark views, shown one at a time. watermarkIndex selects the visible one.
	 * Rebuilt by each setup call.
	 */
	ArrayList<WaterMarkView> watermarkViews;
	int videoWidth;
	int videoHeight;
	private String watermarkDesc;
	private String watermarkDate;
	/**
	 * Description, date and kind saved by the setup methods when display is deferred.
	 * onWatermarkReady shows them once the right-top image is ready.
	 */
	private WatermarkType watermarkType;
	/**
	 * Counts left-top image-ready callbacks. When it reaches watermarkCount, the left-top views
	 * are positioned and their rotation starts.
	 */
	private int watermarkCounter;
	private int watermarkCount;
	final Logger liveLogger = new Logger("PlayLiveFrag");
	/**
	 * Model held when playback is paused in onPause.
	 */
	PlayLiveModel pausedModel = null;
	long playStartTime = 0L;
	long pauseTime = 0L;
	long playDuration = 0L;
	ArrayList<String> channelNumberList = null;
	/**
	 * Index into LetvApp.getHaveStreams() chosen in resetPlayCounters.
	 */
	int streamIndex = -1;
	/**
	 * Proxy-wrapped address built by playWithUrl. retryPlay replays it, and getDefaultSubtitle
	 * returns it.
	 */
	String videoUrl = "";
	/**
	 * Allows one automatic retry per playWithUrl call. onError clears it when it retries.
	 */
	private boolean retryAllowed = true;
	boolean switchHandled = false;
	/**
	 * Number of the last committed channel. handleNumberSwitch compares the typed number against
	 * it, so typing the current channel's number does not switch. findChannelByKey also updates
	 * it.
	 */
	String channelNumber = "1";
	/**
	 * Index of the next program to preview. Integer.MAX_VALUE means none, which makes
	 * scheduleProgramPreview and showProgramParade do nothing.
	 */
	int nextProgramIndex = Integer.MAX_VALUE;
	/**
	 * Digits typed so far. Cleared by handleNumberSwitch after each switch attempt.
	 */
	final StringBuilder numberBuffer = new StringBuilder();
	int currentProgramIndex = 0;
	private int channelPosition = 0;// 当前频道在频道列表中的位置.
	LiveTVChannelInfo currentChannel = null;
	private final ProgramLoadTask programLoadTask = new ProgramLoadTask(this);
	int cornerMarkOffset = 0;
	/**
	 * Id of the channel being played or previewed. -1 means unknown, and findChannelByKey then
	 * takes the model's live id.
	 */
	private int currentChannelId = -1;
	private boolean isPlayRequested = true;
	/**
	 * Position in watermarkViews of the left-top mark now shown. Wraps to 0 in hideWatermark.
	 */
	int watermarkIndex = 0;
	/**
	 * Set once any watermark image has loaded. onVideoSize then applies the new size at once
	 * instead of after 200 ms.
	 */
	boolean watermarkLoaded = false;
	/**
	 * Cleared in onPrepared. Together with the menu selection it decides whether watermark display
	 * is deferred to onWatermarkReady.
	 */
	boolean programLoaded = false;
	private boolean playingState = true;// play pause state in right side
	final Handler handler = new PlayLiveHandler(this);
	// 播放回调
	UpdateTimeListener playerListener = new PlayerStateListenerImpl(this);
	/** The screen's own views: the enter overlay and its text, the next-program tip, the corner mark, the
	 * playing mark and its text, the typed channel number, the function tab; the rate in KB/s. */
	View overlayView;
	View enterLayout;
	TextView enterText;
	View nextButton;
	ImageView defaultAlbums;
	RelativeLayout rankAlbums;
	TextView pauseCount;
	TextView attached;
	LinearLayout filmTab;
	/**
	 * Download rate in KB/s as a decimal string. getPlayType sets it, and it is parsed with
	 * Integer.parseInt wherever it is shown.
	 */
	String speedValue = "0";

	/**
	 * Removes one leading zero and changes the buffer itself, so the typed state stays trimmed.
	 * "05" becomes "5" and the buffer holds "5". "0" has length 1 and stays "0". "00" becomes "0".
	 */
	private static String trimLeadingZero(StringBuilder str) {
		return (str != null && str.length() > 1 && str.charAt(0) == '0' ? str
				.deleteCharAt(0) : str).toString();
	}

	/**
	 * Shows the channel mark and queues message 806 with the mark type in arg1. Flags other than 1
	 * and 4 leave arg1 at 0.
	 */
	private void showCornerMark(int flag, long delayed) {
		handler.removeMessages(806);
		Message msg = handler.obtainMessage(806);
		if (flag == 1) {
			msg.arg1 = 1;
		} else if (flag == 4) {
			msg.arg1 = 4;
		}
		// Without a bitmap nothing is shown and 806 fires at once, so the next mark still follows.
		if (channelMarkBitmap == null) {
			handler.sendMessageDelayed(msg, 0L);
		} else {
			defaultAlbums.setImageBitmap(channelMarkBitmap);
			defaultAlbums.setVisibility(View.VISIBLE);
			defaultAlbums.startAnimation(cornerMarkInAnim);
			handler.sendMessageDelayed(msg, delayed);
		}
	}

	/**
	 * Schedules message 500 so the preview of the next program appears preAdvanceDelay + 20 s
	 * before it begins. The preview length grows with the program's duration: 180 s for an hour or
	 * more, 60 s for ten minutes or more, otherwise 30 s. If the start is too near, the length
	 * shrinks to beginTime − 20 s. Example: a one-hour program starting in 600000 ms gives
	 * preAdvanceDelay 180000, and 500 is sent after 600000 − 180000 − 20000 = 400000 ms. The
	 * preview then hides 20 s before the start.
	 */
	private void scheduleProgramPreview(long curTime) {
		if (nextProgramIndex < channelPrograms.size()) {
			long beginTime = channelPrograms.get(nextProgramIndex)
					.getLiveBeginTime() - curTime;
			long duration = channelPrograms.get(nextProgramIndex).getDuration();
			if (duration >= 3600000L) {
				if (beginTime >= 200000L) {
					preAdvanceDelay = 180000L;
				} else {
					preAdvanceDelay = beginTime - 20000L;
				}
			} else if (duration >= 600000L) {
				if (beginTime >= 80000L) {
					preAdvanceDelay = 60000L;
				} else {
					preAdvanceDelay = beginTime - 20000L;
				}
			} else if (beginTime >= 50000L) {
				preAdvanceDelay = 30000L;
			} else {
				preAdvanceDelay = beginTime - 20000L;
			}
			handler.removeMessages(500);
			Message fireParade = handler.obtainMessage(500);
			// A negative length means the start is under 20 s away. obj=false asks for no preview.
			// Example: beginTime 10000 gives preAdvanceDelay −10000 and a send delay of 0.
			if (preAdvanceDelay < 0L) {
				fireParade.obj = false;
			} else {
				fireParade.obj = true;
			}
			handler.sendMessageDelayed(fireParade, beginTime - preAdvanceDelay
					- 20000L);
		}
	}

	/**
	 * Changes visibility only when it differs from the request. isShown also reflects ancestors,
	 * so a view under a hidden parent is set VISIBLE again. Hiding uses INVISIBLE, which keeps the
	 * layout space.
	 */
	private static void setViewShown(View view, boolean show) {
		if (show && !view.isShown()) {
			view.setVisibility(View.VISIBLE);
		} else if (!show && view.isShown()) {
			view.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Ignored while the enter overlay is up. hidePausePicIfShown then shows that overlay, which
	 * turns on isLockedMode, so later switch requests are dropped until showPausePicIfShown hides
	 * it in onPrepared. Playback stops before message 801 carries the new channel.
	 */
	private void switchChannel(LiveTVChannelInfo channelInfo) {
		if (!isLockedMode()) {
			currentChannel = channelInfo;
			hidePausePicIfShown();
			PlayActivityHelper.resetChannelState(getActivity());
			if (playView != null && playView.getMediaPlayer() != null) {
				playView.stopPlayback();
			}
			Message msg = handler.obtainMessage();
			msg.obj = channelInfo;
			msg.what = 801;
			handler.removeMessages(801);
			handler.sendMessage(msg);
		}
	}

	/**
	 * Fills the bottom info bar and hides it 3 s later through message 1001. Type −1 builds the
	 * text from the channel alone. Types 0 and 1 add currentProgram. Any other type builds nothing
	 * and returns without scheduling the hide.
	 */
	private void showChannelInfo(LiveTVChannelInfo info, int type) {
		boolean isClickHuiKan = PrefsUtils.getPreferences("isClickHuiKan")
				.getBoolean("isClickHuiKan", false);
		liveLogger.debug("showScreen_isClickHuiKan:" + isClickHuiKan);
		// When the "isClickHuiKan" preference is set, the bar is not touched, but message 1001 is
		// still queued.
		if (!isClickHuiKan && bottomBarView != null) {
			bottomBarView.setVisibility(View.VISIBLE);
			LiveScreenDisplayModel screenDisplayModel = null;
			switch (type) {
			case -1:
				screenDisplayModel = DataUtils.getLiveScreenDisplayModel(
						activity, info);
				break;
			case 0:
			case 1:
				screenDisplayModel = DataUtils.getLiveScreenDisplayModel(
						activity, info, currentProgram);
				break;
			default:
				break;
			}
			if (screenDisplayModel == null) {
				return;
			}
			numericKeysText.setText(screenDisplayModel.getNumericKeys());
			channelNameText.setText(screenDisplayModel.getChannelName());
			programNameText.setText(screenDisplayModel.getProgramName());
			curTimeText.setText(screenDisplayModel.getCurTime());
			beginTimeText.setText(screenDisplayModel.getBeginTime());
		}
		handler.removeMessages(1001);
		handler.sendEmptyMessageDelayed(1001, 3000L);
	}

	/**
	 * Refreshes the marquee title from the program current by clock and queues message 100 for 15
	 * s later. When the index equals the list size, no program is current and the title is left as
	 * is.
	 */
	void updateProgramTitle() {
		if (channelPrograms != null) {
			currentProgramIndex = PlayActivityHelper
					.getCurrentProgramIndex(channelPrograms);
			if (currentProgramIndex < channelPrograms.size()) {
				currentProgram = channelPrograms.get(currentProgramIndex);
				String title = currentProgram.getTitle();
				titleMarquee.setText(getChannelName() + " : " + title);
				if (liveModel.isCanBackPlay()) {
					titleMarquee.setText(getChannelName() + " : " + title);
				}
			}
		}
		handler.removeMessages(100);
		handler.sendEmptyMessageDelayed(100, 15000L);
	}

	/**
	 * Shows one of four corner marks and queues message 806 with its type. The hide side,
	 * hideCornerMarkByType, posts 803 with the next type in arg1, so the marks run 1→2→3→4→1. They
	 * stay up for 120 s, 60 s, 60 s and 960 s.
	 */
	void showCornerMarkByType(int type) {
		defaultAlbums.setImageBitmap(null);
		switch (type) {
		case 1:
			liveLogger.debug("showCornerMark CHANNEL_MARK_ID1");
			showCornerMark(1, 120000L);
			break;
		case 2: {
			liveLogger.debug("showCornerMark THEATRE_MARK_ID");
			handler.removeMessages(806);
			Message message = handler.obtainMessage(806);
			message.arg1 = 2;
			if (theatreMarkBitmap == null) {
				handler.sendMessageDelayed(message, 0L);
				break;
			}
			defaultAlbums.setImageBitmap(theatreMarkBitmap);
			defaultAlbums.setVisibility(View.VISIBLE);
			defaultAlbums.startAnimation(cornerMarkInAnim);
			// The type 2 mark uses the same in-animation as the channel mark and stays for 60 s.
			handler.sendMessageDelayed(message, 60000L);
			break;
		}
		case 3: {
			liveLogger.debug("showCornerMark PLAYING_MARK_ID");
			handler.removeMessages(806);
			Message message = handler.obtainMessage(806);
			message.arg1 = 3;
			// With no current program, nothing is shown and 806 fires at once, so the mark cycle
			// moves on instead of stalling.
			if (!isCurrentProgramValid()) {
				handler.sendMessageDelayed(message, 0L);
				break;
			}
			String title = channelPrograms.get(currentProgramIndex).getTitle();
			pauseCount.setText(title);
			rankAlbums.setVisibility(View.VISIBLE);
			rankAlbums.startAnimation(cornerMarkInAnim);
			handler.sendMessageDelayed(message, 60000L);
			break;
		}
		case 4:
			liveLogger.debug("showCornerMark CHANNEL_MARK_ID2");
			showCornerMark(4, 960000L);
			break;
		default:
			break;
		}
	}

	/**
	 * Stores the size first. The resize helpers read the arguments, but onWatermarkReady later
	 * reuses the stored fields.
	 */
	void onVideoSizeChanged(int videoWidth, int videoHeight) {
		this.videoWidth = videoWidth;
		this.videoHeight = videoHeight;
		resizeWatermarks(videoWidth, videoHeight);
		resizeLiveMark(videoWidth, videoHeight);
	}

	/**
	 * Commits a typed-number switch unless the typed number equals the channel already committed.
	 * The buffer is always emptied, and the number display and info bar are hidden, whether or not
	 * a switch happened.
	 */
	void handleNumberSwitch(Message message) {
		liveLogger.debug("kiro--mchannelNum = " + numberBuffer);
		if (message.obj != null
				&& !numberBuffer.toString().equals(channelNumber)) {
			LiveTVChannelInfo channelInfo = (LiveTVChannelInfo) message.obj;
			// Clears the menu state so the menu is rebuilt for the new channel.
			menuStatusArray = null;
			if (channelInfo != null) {
				switchChannel(channelInfo);
			} else {
				liveLogger.error("直播台切换失败11111！");
			}
			channelNumber = numberBuffer.toString();
		}
		numberBuffer.delete(0, numberBuffer.length());
		if (attached.getVisibility() == View.VISIBLE) {
			attached.setVisibility(View.GONE);
		}
		if (bottomBarView.getVisibility() == View.VISIBLE) {
			bottomBarView.setVisibility(View.GONE);
		}
	}

	/**
	 * Fetches channel details on a TaskRunner thread.
	 */
	void loadChannelDetail(LiveTVChannelInfo info) {
		TaskRunner.execute(new ChannelDetailTask(this, info));
	}

	/**
	 * Shows the preview of the next program when show is true and hides it after preAdvanceDelay
	 * through message 1005. In either case it moves to the following program and schedules its
	 * preview from the same clock reading, so previews chain through the list until the index
	 * passes its end.
	 */
	void showProgramParade(boolean show) {
		if (nextProgramIndex < channelPrograms.size()) {
			long curTime = ResourceReleaser.getCurrentTime();
			if (show) {
				paradeLayout.setMessage("即将为您播放：  "
						+ channelPrograms.get(nextProgramIndex).getTitle());
				liveLogger.debug("parede--弹出节目预告时间 ： "
						+ TimeUtils.formatTime(curTime));
				paradeLayout.setVisibility(View.VISIBLE);
				paradeLayout.startInAnimation();
				handler.removeMessages(1005);
				handler.sendEmptyMessageDelayed(1005, preAdvanceDelay);
			}
			nextProgramIndex++;
			scheduleProgramPreview(curTime);
		}
	}

	/**
	 * Starts one phase of a watermark rotation. Each view's left offset holds its display seconds
	 * and its top offset its hidden seconds. Left-top: the current view is shown and message 6
	 * follows after its display time. Right-top: the mark and scrolling text are shown, and
	 * message 8 follows only when a hidden time is set.
	 */
	void scheduleWatermarkCycle(WatermarkPosition position) {
		if (position == WatermarkPosition.ltOpt) {
			if (watermarkViews == null || watermarkViews.size() == 0) {
				return;
			}
			WaterMarkView current = watermarkViews.get(watermarkIndex);
			current.setVisibility(View.VISIBLE);
			// A single left-top mark with zero display or hidden seconds stays on for good, with
			// no message queued.
			if (watermarkViews.size() == 1) {
				int showDuration = current.getLeftOffset();
				if (current.getTopOffset() == 0 || showDuration == 0) {
					return;
				}
			}
			handler.removeMessages(6);
			Message message = handler.obtainMessage(6);
			message.obj = position;
			// Seconds are turned into milliseconds. Example: display 10 gives a delay of 10000 ms.
			handler.sendMessageDelayed(message, current.getLeftOffset() * 1000);
		} else if (position == WatermarkPosition.rtOpt) {
			setViewShown(liveWatermarkView, true);
			setViewShown(scrollingText, true);
			int showDuration = liveWatermarkView.getLeftOffset();
			if (liveWatermarkView.getTopOffset() != 0) {
				handler.removeMessages(8);
				Message message = handler.obtainMessage(8);
				message.obj = position;
				handler.sendMessageDelayed(message, showDuration * 1000);
			}
		}
	}

	/**
	 * Live descriptions show the title alone and hide the text when it is empty. Recorder and
	 * playback kinds go to showScrollingText, which can also cycle in a date.
	 */
	private void showLiveDescription(String title, String date,
			WatermarkType type) {
		if (type == WatermarkType.live) {
			if (StringUtils.isEmpty(title)) {
				setViewShown(scrollingText, false);
			} else {
				applyStreamName(title);
				setViewShown(scrollingText, true);
				scrollingText.setText(title);
			}
		} else if (type == WatermarkType.recorder) {
			showScrollingText(title, date);
		} else if (type == WatermarkType.playback) {
			showScrollingText(title, date);
		}
	}

	/**
	 * Builds the left-top views for a live program and sets up the right-top mark from the model's
	 * live image. Both arguments must be non-null, or nothing changes. When isWatermarkAllowed()
	 * is false the rotations and description start now. When it is true the description is saved
	 * and onWatermarkReady starts things as the images arrive. currentProgram must be set, since
	 * its description is read.
	 */
	private void setupLiveWatermarks(
			List<PlayLiveWatermarkModel> leftTopWatermarks,
			PlayLiveWatermarkModel rightTopWatermark) {
		if (leftTopWatermarks == null || rightTopWatermark == null) {
			liveLogger.debug("live watermark data is null");
			return;
		}
		watermarkCount = leftTopWatermarks.size();
		clearWatermarkViews();
		watermarkViews = new ArrayList<WaterMarkView>();
		// Each view is added to rootView, which must be a RelativeLayout, sized by its percentage
		// and kept INVISIBLE until scheduleWatermarkCycle shows it. The image load reports back to
		// this fragment through the listener.
		for (PlayLiveWatermarkModel tempModel : leftTopWatermarks) {
			WaterMarkView waterMarkView = new WaterMarkView(getActivity());
			((RelativeLayout) rootView).addView(waterMarkView);
			// The percentage, display and hidden durations are numeric strings. A value that is
			// not a number throws NumberFormatException here.
			int bitmapRadioWidth = Integer.valueOf(tempModel.getPercentage())
					.intValue();
			waterMarkView.setRightOffset(bitmapRadioWidth);
			scaleWatermark(waterMarkView);
			int showDuration = Integer.valueOf(
					tempModel.getDisPlayDuration()).intValue();
			waterMarkView.setLeftOffset(showDuration);
			int hiddenDuration = Integer
					.valueOf(tempModel.getHiddenDuration()).intValue();
			waterMarkView.setTopOffset(hiddenDuration);
			waterMarkView.setVisibility(View.INVISIBLE);
			watermarkViews.add(waterMarkView);
			waterMarkView.showImageWithListener(tempModel.getLeftTopImgUrlTV(),
					WatermarkPosition.ltOpt, this);
		}
		if (!isWatermarkAllowed()) {
			scheduleWatermarkCycle(WatermarkPosition.ltOpt);
		}
		// An empty live image address hides the right-top mark, and no right-top cycle is started.
		String remark = rightTopWatermark.getLiveingImgUrlTV();
		if (StringUtils.isEmpty(remark)) {
			setViewShown(liveWatermarkView, false);
		} else {
			int bitmapRadioWidth = Integer.valueOf(
					rightTopWatermark.getPercentage()).intValue();
			liveWatermarkView.setRightOffset(bitmapRadioWidth);
			scaleWatermark(liveWatermarkView);
			int showDuration = Integer.valueOf(
					rightTopWatermark.getDisPlayDuration()).intValue();
			liveWatermarkView.setLeftOffset(showDuration);
			int hiddenDuration = Integer.valueOf(
					rightTopWatermark.getHiddenDuration()).intValue();
			liveWatermarkView.setTopOffset(hiddenDuration);
			liveWatermarkView.showImageWithListener(remark, WatermarkPosition.rtOpt, this);
			if (!isWatermarkAllowed()) {
				scheduleWatermarkCycle(WatermarkPosition.rtOpt);
			}
		}
		if (!isWatermarkAllowed()) {
			showLiveDescription(currentProgram.getLongDesc(), null,
					WatermarkType.live);
		} else {
			watermarkDesc = currentProgram.getLongDesc();
			watermarkDate = null;
			watermarkType = WatermarkType.live;
		}
	}

	/**
	 * Same as the live setup, but it adds a date line taken from the program's begin time.
	 */
	private void setupPlaybackWatermarks(
			List<PlayLiveWatermarkModel> leftTopWatermarks,
			PlayLiveWatermarkModel rightTopWatermark, long programBeginTime) {
		// Both arguments must be non-null, or nothing changes.
		if (leftTopWatermarks == null || rightTopWatermark == null) {
			liveLogger.debug("playback watermark data is null");
			return;
		}
		watermarkCount = leftTopWatermarks.size();
		clearWatermarkViews();
		watermarkViews = new ArrayList<WaterMarkView>();
		for (PlayLiveWatermarkModel tempModel : leftTopWatermarks) {
			WaterMarkView waterMarkView = new WaterMarkView(getActivity());
			((RelativeLayout) rootView).addView(waterMarkView);
			int bitmapRadioWidth = Integer.valueOf(tempModel.getPercentage())
					.intValue();
			waterMarkView.setRightOffset(bitmapRadioWidth);
			scaleWatermark(waterMarkView);
			int showDuration = Integer.valueOf(
					tempModel.getDisPlayDuration()).intValue();
			waterMarkView.setLeftOffset(showDuration);
			int hiddenDuration = Integer
					.valueOf(tempModel.getHiddenDuration()).intValue();
			waterMarkView.setTopOffset(hiddenDuration);
			waterMarkView.setVisibility(View.INVISIBLE);
			watermarkViews.add(waterMarkView);
			waterMarkView.showImageWithListener(tempModel.getLeftTopImgUrlTV(),
					WatermarkPosition.ltOpt, this);
		}
		if (!isWatermarkAllowed()) {
			scheduleWatermarkCycle(WatermarkPosition.ltOpt);
		}
		// The right-top image comes from the playback image address instead of the live one.
		String remark = rightTopWatermark.getPlaybackImgUrlTV();
		if (StringUtils.isEmpty(remark)) {
			setViewShown(liveWatermarkView, false);
		} else {
			int bitmapRadioWidth = Integer.valueOf(
					rightTopWatermark.getPercentage()).intValue();
			liveWatermarkView.setRightOffset(bitmapRadioWidth);
			scaleWatermark(liveWatermarkView);
			int showDuration = Integer.valueOf(
					rightTopWatermark.getDisPlayDuration()).intValue();
			liveWatermarkView.setLeftOffset(showDuration);
			int hiddenDuration = Integer.valueOf(
					rightTopWatermark.getHiddenDuration()).intValue();
			liveWatermarkView.setTopOffset(hiddenDuration);
			liveWatermarkView.showImageWithListener(remark, WatermarkPosition.rtOpt, this);
			if (!isWatermarkAllowed()) {
				scheduleWatermarkCycle(WatermarkPosition.rtOpt);
			}
		}
		// The begin time is formatted with the device's default time zone as year, month and day
		// in Chinese units. That string is the date the description alternates with.
		Date date = new Date(programBeginTime);
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
		String playbackTime = simpleDateFormat.format(date);
		if (!isWatermarkAllowed()) {
			showLiveDescription(currentProgram.getLongDesc(), playbackTime,
					WatermarkType.playback);
		} else {
			watermarkDate = playbackTime;
			watermarkDesc = currentProgram.getLongDesc();
			watermarkType = WatermarkType.playback;
		}
	}

	/**
	 * Reads the channel position, number, program list and current channel from the model and app.
	 * liveModel must already be set. Pending corner-mark and preview messages are removed before
	 * message 805 is posted, so stale timers from the previous channel do not fire.
	 */
	private void loadChannelData() {
		startTime = System.currentTimeMillis();
		channelPosition = liveModel.getChannelPos();
		channelNumber = liveModel.getNumericKeys();
		currentChannel = LetvApp.getCurrentChannel(getActivity());
		if (currentChannel != null) {
			currentChannelId = currentChannel.getId();
			watermarkUrl = currentChannel.getWatermarkUrl();
		}
		channelPrograms = liveModel.getTvChannelPrograms();
		cancelPendingMessages();
		handler.sendEmptyMessage(805);
	}

	/**
	 * Picks the program current by clock and sets up its watermarks and end message 9 by kind. A
	 * recorder program uses recorder images. A live program inside its time window uses live
	 * marks. A live program outside its window uses playback marks. Any other program clears all
	 * watermarks. With no program list, or no current program, nothing changes.
	 */
	final void applyCurrentProgram() {
		if (channelPrograms == null) {
			return;
		}
		int curPos = PlayActivityHelper.getCurrentProgramIndex(channelPrograms);
		if (curPos >= channelPrograms.size()) {
			return;
		}
		currentProgram = channelPrograms.get(curPos);
		liveLogger.debug("kq curPos = " + curPos);
		List<PlayLiveWatermarkModel> leftTopImg = currentProgram.getLeftTop();
		PlayLiveWatermarkModel rightTopImg = currentProgram.getLiveingImg();
		PlayLiveWatermarkModel playbackImg = currentProgram.getPlaybackImg();
		PlayLiveWatermarkModel recorderImg = currentProgram.getRecorderImg();
		String isLiving = currentProgram.getProgramType();
		String isRecorder = currentProgram.getIsRecorder();
		liveLogger.debug("kq live = " + isLiving + "; recorder = " + isRecorder
				+ "; isCanbackPlay" + liveModel.isCanBackPlay());
		// Both right-top views are hidden first, so a kind that shows none leaves them hidden.
		setViewShown(liveWatermarkView, false);
		setViewShown(scrollingText, false);
		long curTime = ResourceReleaser.getCurrentTime();
		long liveBeginTime = currentProgram.getLiveBeginTime();
		long liveEndTime = currentProgram.getLiveEndTime();
		handler.removeMessages(9);
		Message programEnd = handler.obtainMessage(9);
		// Message 9 fires at the program's end if that is still ahead. If the end has passed, it
		// fires after one program length (end − begin). When now equals the end exactly, none is
		// sent.
		if ("1".equals(isRecorder)) {
			if (liveEndTime > curTime) {
				handler.sendMessageDelayed(programEnd, liveEndTime - curTime);
			} else if (curTime > liveEndTime) {
				handler.sendMessageDelayed(programEnd, liveEndTime
						- liveBeginTime);
			}
			if (recorderImg == null) {
				liveLogger.debug("recorder watermark data is null");
				// Without recorder image data the method stops here. The end message is already
				// queued and the right-top views stay hidden.
				return;
			}
			String recordTheatreUrl = recorderImg.getRecorderImgUrlTV();
			liveLogger.debug("kq recorderImgUrlTV" + recordTheatreUrl);
			if (StringUtils.isEmpty(recordTheatreUrl)) {
				setViewShown(liveWatermarkView, false);
			} else {
				int bitmapRadioWidth = Integer.valueOf(
						recorderImg.getPercentage()).intValue();
				liveWatermarkView.setRightOffset(bitmapRadioWidth);
				scaleWatermark(liveWatermarkView);
				int showDuration = Integer.valueOf(
						recorderImg.getDisPlayDuration()).intValue();
				liveWatermarkView.setLeftOffset(showDuration);
				int hiddenDuration = Integer.valueOf(
						recorderImg.getHiddenDuration()).intValue();
				liveWatermarkView.setTopOffset(hiddenDuration);
				liveWatermarkView.showImageWithListener(recordTheatreUrl,
						WatermarkPosition.rtOpt, this);
				if (!isWatermarkAllowed()) {
					scheduleWatermarkCycle(WatermarkPosition.rtOpt);
				}
			}
			String recorderDate = currentProgram.getReleaseDate();
			if (!isWatermarkAllowed()) {
				showLiveDescription(currentProgram.getLongDesc(),
						recorderDate, WatermarkType.recorder);
			} else {
				watermarkDate = recorderDate;
				watermarkDesc = currentProgram.getLongDesc();
				watermarkType = WatermarkType.recorder;
			}
		} else if ("1".equals(isLiving)) {
			// Example with begin 0 and end 3600000: at 1800000 message 9 comes in 1800000 ms with
			// live marks; at 4000000 it comes in 3600000 ms with playback marks dated from begin.
			// Both bounds are strict, so exactly at begin the playback path is taken.
			if (curTime < liveEndTime && curTime > liveBeginTime) {
				handler.sendMessageDelayed(programEnd, liveEndTime - curTime);
				setupLiveWatermarks(leftTopImg, rightTopImg);
			} else {
				handler.sendMessageDelayed(programEnd, liveEndTime
						- liveBeginTime);
				setupPlaybackWatermarks(leftTopImg, playbackImg, liveBeginTime);
			}
		} else {
			// Removing message 9 here and posting it again below keeps only this program's end
			// pending.
			cancelProgramMessages();
			if (liveEndTime > curTime) {
				handler.sendMessageDelayed(programEnd, liveEndTime - curTime);
			} else if (curTime > liveEndTime) {
				handler.sendMessageDelayed(programEnd, liveEndTime
						- liveBeginTime);
			}
			setViewShown(liveWatermarkView, false);
			setViewShown(scrollingText, false);
			if (watermarkViews != null && watermarkViews.size() > 0) {
				for (WaterMarkView watermarkView : watermarkViews) {
					setViewShown(watermarkView, false);
				}
				clearWatermarkViews();
			}
		}
	}

	/**
	 * Resets the list and the rotation index together, so a later get(watermarkIndex) cannot fall
	 * outside a new, shorter list. A null list is left null.
	 */
	private void clearWatermarkViews() {
		if (watermarkViews != null) {
			watermarkViews.clear();
			watermarkIndex = 0;
		}
	}

	/**
	 * Removes the program-end message, the date/description toggle and both left-top rotation
	 * messages.
	 */
	private void cancelProgramMessages() {
		handler.removeMessages(9);
		handler.removeMessages(809);
		handler.removeMessages(5);
		handler.removeMessages(6);
	}

	/**
	 * Hides every watermark and the scrolling text and stops their timers. Used on pause and
	 * destroy.
	 */
	final void hideWatermarks() {
		if (watermarkViews != null && watermarkViews.size() > 0) {
			for (WaterMarkView watermarkView : watermarkViews) {
				setViewShown(watermarkView, false);
			}
		}
		clearWatermarkViews();
		// Both views are checked because they are looked up only in onCreateView.
		if (scrollingText != null && liveWatermarkView != null) {
			scrollingText.setVisibility(View.INVISIBLE);
			liveWatermarkView.setVisibility(View.INVISIBLE);
		}
		cancelProgramMessages();
	}

	/**
	 * True only after programLoaded is set and the app menu selection is 0 or 1. The setup methods
	 * then defer showing marks until onWatermarkReady.
	 */
	private boolean isWatermarkAllowed() {
		return programLoaded
				&& (LetvApp.getMenuSelect() == 0 || LetvApp.getMenuSelect() == 1);
	}

	/**
	 * Reports a pause event for the current model. Skipped when no model is loaded yet.
	 */
	private void reportPause() {
		if (liveModel != null) {
			PlayerStatsReporter.report(liveModel, "pause", 0, playRecordIdB, 1);
		}
	}

	/**
	 * Refreshes currentProgramIndex as a side effect. getCurrentProgramIndex returns the list size
	 * when no program is current, which gives false.
	 */
	private boolean isCurrentProgramValid() {
		if (channelPrograms != null && channelPrograms.size() > 0) {
			currentProgramIndex = PlayActivityHelper
					.getCurrentProgramIndex(channelPrograms);
			if (currentProgramIndex < channelPrograms.size()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Falls back to the app's current channel when none is set and returns "" when there is none.
	 * The name is cut at the first "台" and only the text before it is kept: "A台B" gives "A". A
	 * null name is returned as null.
	 */
	final String getChannelName() {
		if (null == currentChannel) {
			currentChannel = LetvApp.getCurrentChannel(getActivity());
			if (null == currentChannel) {
				return "";
			}
		}
		String name = currentChannel.getName();
		if (name != null && name.contains("台")) {
			name = name.substring(0, name.indexOf("台"));
		}
		return name;
	}

	/**
	 * currentProgramIndex must be valid for channelPrograms. The theatre icon is loaded by the
	 * shared programLoadTask on a TaskRunner thread.
	 */
	final void loadTheatreIcon() {
		theatreIconUrl = channelPrograms.get(currentProgramIndex)
				.getTimePartIco();
		liveLogger.debug("initStartIndexOfProgram mTheatreBmpUrl = "
				+ theatreIconUrl);
		TaskRunner.execute(programLoadTask);
	}

	private void cancelPendingMessages() {
		// Null check allows the call before the handler field is set during construction.
		if (handler != null) {
			handler.removeMessages(803);
			handler.removeMessages(806);
			handler.removeMessages(805);
			handler.removeMessages(804);
			handler.removeMessages(500);
		}
	}

	/**
	 * Hides a corner mark and queues message 803 with the type to show next in arg1: type 2 leads
	 * to 3, and type 3 leads to 4. Types 1 and 4 go through setDecodeMode, which leads to 2 and 1.
	 */
	void hideCornerMarkByType(int type) {
		switch (type) {
		case 1:
			liveLogger.debug("hideCornerMark CHANNEL_MARK_ID1");
			setDecodeMode(1);
			break;
		case 2: {
			liveLogger.debug("showCornerMark THEATRE_MARK_ID");
			defaultAlbums.setVisibility(View.INVISIBLE);
			defaultAlbums.startAnimation(cornerMarkOutAnim);
			handler.removeMessages(803);
			Message message = handler.obtainMessage(803);
			message.arg1 = 3;
			handler.sendMessage(message);
			break;
		}
		case 3: {
			liveLogger.debug("showCornerMark PLAYING_MARK_ID");
			rankAlbums.setVisibility(View.INVISIBLE);
			rankAlbums.startAnimation(cornerMarkOutAnim);
			handler.removeMessages(803);
			Message message = handler.obtainMessage(803);
			message.arg1 = 4;
			handler.sendMessage(message);
			break;
		}
		case 4:
			liveLogger.debug("showCornerMark CHANNEL_MARK_ID2");
			setDecodeMode(4);
			break;
		default:
			break;
		}
	}

	/**
	 * Commits the channel carried by a delayed switch message. ResetSwitchTask runs 1 s later. The
	 * number display and info bar are hidden even when the message has no channel.
	 */
	void handleDelayedSwitch(Message message) {
		if (message != null) {
			handler.postDelayed(new ResetSwitchTask(this), 1000L);
			if (message.obj != null) {
				switchChannel((LiveTVChannelInfo) message.obj);
			} else {
				liveLogger.error("直播台切换失败11111！");
			}
			if (attached.getVisibility() == View.VISIBLE) {
				attached.setVisibility(View.GONE);
			}
			if (bottomBarView.getVisibility() == View.VISIBLE) {
				bottomBarView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Ends the display phase of a rotation. Left-top: the current view is hidden, message 5
	 * follows after its hidden seconds, and with several views the index moves on, wrapping from
	 * the last to 0 (three views: 2 → 0). Right-top: the mark and text are hidden and message 7
	 * follows after the hidden seconds.
	 */
	void hideWatermark(WatermarkPosition position) {
		if (position == WatermarkPosition.ltOpt) {
			if (watermarkViews != null && watermarkViews.size() != 0) {
				WaterMarkView current = watermarkViews.get(watermarkIndex);
				current.setVisibility(View.INVISIBLE);
				handler.removeMessages(5);
				Message message = handler.obtainMessage(5);
				message.obj = position;
				handler.sendMessageDelayed(message,
						current.getTopOffset() * 1000);
				// several left-top watermarks take turns
				if (watermarkViews.size() != 1) {
					watermarkIndex++;
					if (watermarkIndex >= watermarkViews.size()) {
						watermarkIndex = 0;
					}
				}
			}
		} else if (position == WatermarkPosition.rtOpt) {
			setViewShown(scrollingText, false);
			setViewShown(liveWatermarkView, false);
			handler.removeMessages(7);
			Message message = handler.obtainMessage(7);
			message.obj = position;
			handler.sendMessageDelayed(message,
					liveWatermarkView.getTopOffset() * 1000);
		}
	}

	/**
	 * Passes the address straight to the base player. The proxy wrapping in this class's
	 * playWithUrl is skipped, so an already wrapped videoUrl is not wrapped twice.
	 */
	void playWithUrlDirectly(String path) {
		super.playWithUrl(path);
	}

	/** The one retry after an error: the channel's proxy address again. */
	@Override
	protected void retryPlay() {
		playWithUrlDirectly(videoUrl);
	}

	/**
	 * Title only: the title is shown. Date only: the date is shown, right-aligned. Neither: the
	 * text is hidden. Both: the title is shown first, and message 809 carrying the date as
	 * "seekTime" is queued.
	 */
	private void showScrollingText(String title, String date) {
		if (StringUtils.isEmpty(title) && !StringUtils.isEmpty(date)) {
			scrollingText.setGravity(Gravity.RIGHT);
			setViewShown(scrollingText, true);
			scrollingText.setText(date);
		} else if (!StringUtils.isEmpty(title) && StringUtils.isEmpty(date)) {
			applyStreamName(title);
			setViewShown(scrollingText, true);
			scrollingText.setText(title);
		} else if (StringUtils.isEmpty(title) && StringUtils.isEmpty(date)) {
			setViewShown(scrollingText, false);
		} else {
			scrollingText.setText(title);
			applyStreamName(title);
			setViewShown(scrollingText, true);
			// the date replaces the description after a minute
			handler.removeMessages(809);
			Message message = handler.obtainMessage(809);
			message.getData().putString("seekTime", date);
			handler.sendMessageDelayed(message, 60000L);
		}
	}

	/**
	 * Swaps the scrolling text between date and description every 60 s. A message carrying
	 * "seekTime" shows the date and passes the displayed description on as "desc". A message
	 * carrying "desc" shows the description and passes the displayed date on as "seekTime". With
	 * neither key the text stays, and an empty 809 is queued again.
	 */
	void toggleScrollingText(Message message) {
		String seekTime = message.getData().getString("seekTime");
		String desc = message.getData().getString("desc");
		handler.removeMessages(809);
		Message next = handler.obtainMessage(809);
		if (seekTime != null) {
			scrollingText.setGravity(Gravity.RIGHT);
			next.getData().putString("desc", scrollingText.getText().toString());
			scrollingText.setText(seekTime);
		} else if (desc != null) {
			applyStreamName(desc);
			next.getData().putString("seekTime",
					scrollingText.getText().toString());
			scrollingText.setText(desc);
		}
		handler.sendMessageDelayed(next, 60000L);
	}

	/**
	 * Turns the stored percentage into margins on a 1920×1080 reference. Example: 5 gives 96 and
	 * 54. A percentage of 3 leaves the margins as they were.
	 */
	private static void scaleWatermark(WaterMarkView watermarkView) {
		int percentage = watermarkView.getRightOffset();
		if (!"3".equals(String.valueOf(percentage))) {
			int marginX = percentage * 1920 / 100;
			int marginY = percentage * 1080 / 100;
			watermarkView.setMarginX(marginX);
			watermarkView.setMarginY(marginY);
		}
	}

	/**
	 * Returns screen width, screen height, and the horizontal and vertical black-bar sizes around
	 * a centred video. Example: a 1920×1080 screen with 1440×1080 video gives {1920, 1080, 240,
	 * 0}.
	 */
	private int[] sendDelayedMessage(int videoWidth, int videoHeight) {
		int appScreenWidth = (int) activity.getResources().getDimension(
				DimenIds.screen_width);
		int appScreenHeight = (int) activity.getResources().getDimension(
				DimenIds.screen_height);
		return new int[] { appScreenWidth, appScreenHeight,
				(appScreenWidth - videoWidth) / 2,
				(appScreenHeight - videoHeight) / 2 };
	}

	/**
	 * Places each left-top mark at its percentage of the video size, measured from the video's own
	 * top-left corner by adding the black bars. Example: 5% of 1440×1080 with bars 240/0 gives x
	 * 72+240=312 and y 54.
	 */
	final void resizeWatermarks(int videoWidth, int videoHeight) {
		int[] values = sendDelayedMessage(videoWidth, videoHeight);
		int horizontalNoBlackHeight = values[2];
		int verticalNoBlackHeight = values[3];
		if (watermarkViews != null && watermarkViews.size() > 0) {
			for (WaterMarkView watermarkView : watermarkViews) {
				int leftPositionPercentage = watermarkView.getRightOffset();// 以左上角为基准偏移的百分比
				watermarkView.setMarginX(videoWidth * leftPositionPercentage
						/ 100);
				watermarkView.setMarginY(leftPositionPercentage * videoHeight
						/ 100);
				watermarkView.applyMargins(watermarkView.getMarginX()
						+ horizontalNoBlackHeight, watermarkView.getMarginY()
						+ verticalNoBlackHeight, 0, 0, 0, 0, null);
			}
		}
	}

	/**
	 * Marks the current switch as handled and always returns true.
	 */
	boolean markSwitchHandled() {
		switchHandled = true;
		return true;
	}

	/**
	 * Places the right-top mark so its right edge sits its percentage inside the video's right
	 * edge. Example: screen 1920, bar 240, 5% of 1440 = 72, image width 200 gives x =
	 * 1920−240−72−200 = 1408. It runs only when both right-top views have been found.
	 */
	final void resizeLiveMark(int videoWidth, int videoHeight) {
		int[] values = sendDelayedMessage(videoWidth, videoHeight);
		int appScreenWidth = values[0];
		int horizontalNoBlackHeight = values[2];
		int verticalNoBlackHeight = values[3];
		if (liveWatermarkView != null && scrollingText != null) {
			int rightPositionPercentage = liveWatermarkView.getRightOffset();// 以右上角为基准偏移的百分比
			liveWatermarkView.setMarginX(videoWidth * rightPositionPercentage
					/ 100);
			liveWatermarkView.setMarginY(rightPositionPercentage
					* videoHeight / 100);
			liveWatermarkView.applyMargins(appScreenWidth
					- horizontalNoBlackHeight - liveWatermarkView.getMarginX()
					- liveWatermarkView.getMaxImageWidth(),
					liveWatermarkView.getMarginY() + verticalNoBlackHeight, 0,
					0, 0, 0, null);
		}
	}

	/**
	 * Runs at a program boundary. It recomputes the current program, loads its theatre icon and
	 * queues the next 804 for the start of the following program. When that start is not in the
	 * future, or this is the last program, no further 804 is queued.
	 */
	void switchProgram() {
		liveLogger.info("mHandler SWITCH_PROGRAM");
		handler.removeMessages(804);
		currentProgramIndex = PlayActivityHelper
				.getCurrentProgramIndex(channelPrograms);
		loadTheatreIcon();
		long curTime = ResourceReleaser.getCurrentTime();
		if (currentProgramIndex + 1 < channelPrograms.size()) {
			long duration = channelPrograms.get(currentProgramIndex + 1)
					.getLiveBeginTime() - curTime;
			liveLogger.debug("switchProgram duration = " + duration);
			if (duration > 0L) {
				handler.sendEmptyMessageDelayed(804,
						channelPrograms.get(currentProgramIndex + 1)
								.getLiveBeginTime() - curTime);
			}
		}
	}

	/**
	 * Used for held channel keys. Only previews the target channel in the bar;
	 * pendingChannelSwitch tells the key-up handler to commit the switch.
	 */
	private void checkStreamAllowed(int keyCode) {
		if (!isLockedMode()) {
			if (rootView != null && isPlayControllerShown()) {
				hidePlayControllerNow();
			}
			if (isMenuShown()) {
				hideMenu(true);
				cancelAutoHide();
			}
			if (bottomBarView.getVisibility() == View.VISIBLE) {
				bottomBarView.setVisibility(View.GONE);
			}
			// findChannelByKey moves currentChannelId, so each repeat of a held key previews one
			// channel further along.
			LiveTVChannelInfo channelInfo = findChannelByKey(keyCode);
			lastChannelInfo = channelInfo;
			if (channelInfo != null) {
				showChannelInfo(channelInfo, -1);
				handler.removeMessages(2000);
				pendingChannelSwitch = true;
			}
		}
	}

	/**
	 * Hides the channel mark and queues message 803. Flag 1 asks for mark type 2 next, and flag 4
	 * asks for type 1. Any other flag leaves arg1 at 0.
	 */
	private void setDecodeMode(int flag) {
		defaultAlbums.setVisibility(View.INVISIBLE);
		defaultAlbums.startAnimation(cornerMarkOutAnim);
		handler.removeMessages(803);
		Message msg = handler.obtainMessage(803);
		if (flag == 1) {
			msg.arg1 = 2;
		} else if (flag == 4) {
			msg.arg1 = 1;
		}
		handler.sendMessage(msg);
	}

	/**
	 * Hides both corner marks at once without animation and without queuing a follow-up message.
	 */
	void hideCornerMarks() {
		defaultAlbums.setVisibility(View.INVISIBLE);
		rankAlbums.setVisibility(View.INVISIBLE);
	}

	/**
	 * Previews the channel one step away in the info bar and commits it through message 2000 after
	 * 1 s. Each press removes the pending 2000 first, so quick repeated presses switch only to the
	 * last channel shown.
	 */
	private void showToast(int keyCode) {
		LiveTVChannelInfo info = findChannelByKey(keyCode);
		if (info != null) {
			hideArrowAnimation();
			showChannelInfo(info, -1);
			handler.removeMessages(2000);
			Message msg = handler.obtainMessage(2000);
			msg.obj = info;
			handler.sendMessageDelayed(msg, 1000L);
		}
	}

	/**
	 * Measures the text at the scrolling text size. Text wider than the configured maximum gets
	 * CENTER_VERTICAL; shorter text is right-aligned.
	 */
	private void applyStreamName(String value) {
		Paint paint = new Paint();
		paint.setTextSize(getResources().getDimension(DimenIds.scroll_text_size));
		float length = paint.measureText(value);
		int maxlen = (int) getResources().getDimension(
				DimenIds.scroll_text_max_width);
		if (length > maxlen) {
			scrollingText.setGravity(Gravity.CENTER_VERTICAL);
		} else {
			scrollingText.setGravity(Gravity.RIGHT);
		}
	}

	/**
	 * Finds the channel one step from the current one in the model's list, wrapping at both ends.
	 * Example: with 5 channels at position 4, CHANNEL_UP gives 0, and at 0 CHANNEL_DOWN gives 4.
	 * An id not found in the list counts as position 0. Left and right step only on special
	 * devices, and any other key returns the current channel. currentChannelId and channelNumber
	 * move to the result before any switch is committed, and the menu state is cleared.
	 */
	private LiveTVChannelInfo findChannelByKey(int keyCode) {
		LiveTVChannelInfo channelInfo = null;
		menuStatusArray = null;
		int id = liveModel.getLiveId();
		if (currentChannelId == -1) {
			currentChannelId = id;
		}
		ArrayList<LiveTVChannelInfo> channelCids = liveModel
				.getTvChannelList();
		LiveTVChannelInfo targetChannel;
		if (channelCids != null && channelCids.size() > 0) {
			int channelCidsSize = channelCids.size();
			int currentChannelpos = 0;
			for (int i = 0; i < channelCidsSize; i++) {
				if (currentChannelId == channelCids.get(i).getId().intValue()) {
					currentChannelpos = i;
					channelPosition = currentChannelpos;
					liveLogger.error("mChannelPos:" + currentChannelpos);
					break;
				}
			}
			switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_LEFT:
				if (isSpecialDevice()) {
					if (currentChannelpos > 0) {
						currentChannelpos -= 1;
					} else {
						currentChannelpos = channelCidsSize - 1;
					}
				}
				break;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				if (isSpecialDevice()) {
					if (currentChannelpos >= 0
							&& currentChannelpos < channelCidsSize - 1) {
						currentChannelpos += 1;
					} else {
						currentChannelpos = 0;
					}
				}
				break;
			case KeyEvent.KEYCODE_CHANNEL_UP:
				if (currentChannelpos >= 0
						&& currentChannelpos < channelCidsSize - 1) {
					currentChannelpos += 1;
				} else {
					currentChannelpos = 0;
				}
				break;
			case KeyEvent.KEYCODE_CHANNEL_DOWN:
				if (currentChannelpos > 0) {
					currentChannelpos -= 1;
				} else {
					currentChannelpos = channelCidsSize - 1;
				}
				break;
			default:
				break;
			}
			liveLogger.error("getLiveNum:" + currentChannelpos);
			targetChannel = channelCids.get(currentChannelpos);
			// A null entry at the target position returns null and leaves currentChannelId
			// unchanged.
			if (targetChannel == null) {
				return channelInfo;
			}
			currentChannelId = targetChannel.getId();
			channelNumber = targetChannel.getNumericKeys();
		} else {
			liveLogger.error("直播台切换失败22222！");
			targetChannel = null;
		}
		return targetChannel;
	}

	/**
	 * Clears the mark image first, then loads the channel's watermark on a TaskRunner thread. The
	 * image view is made visible even when there is no address to load.
	 */
	void showChannelWatermark() {
		defaultAlbums.setImageBitmap(null);
		if (currentChannel != null) {
			defaultAlbums.setVisibility(View.VISIBLE);
			String channelWatermarkUrl = currentChannel.getWatermarkUrl();
			if (channelWatermarkUrl != null) {
				TaskRunner.execute(new WatermarkLoadTask(this,
						channelWatermarkUrl));
			}
		}
	}

	/**
	 * Looks up the typed number among the channels' numeric keys. No match shows the "not exist"
	 * text and runs NoChannelTask after 1 s. A match previews the channel and queues message 20
	 * with it for 1 s later. Each digit removes the pending 20, so typing "1" then "2" within a
	 * second switches to channel 12 only.
	 */
	void switchChannelByNumber(String channelNumberkey) {
		hideArrowAnimation();
		if (isLockedMode()) {
			return;
		}
		if (rootView != null && isPlayControllerShown()) {
			hidePlayControllerNow();
		}
		ArrayList<LiveTVChannelInfo> mChannelCids = liveModel
				.getTvChannelList();
		if (mChannelCids != null && mChannelCids.size() > 0) {
			int mChannelCidsSize = mChannelCids.size();
			int currentChannelpos = Integer.MAX_VALUE;
			for (int i = 0; i < mChannelCidsSize; i++) {
				if (channelNumberkey
						.equals(mChannelCids.get(i).getNumericKeys())) {
					currentChannelpos = i;
					channelPosition = currentChannelpos;
					break;
				}
			}
			// Integer.MAX_VALUE stays as the position when nothing matched, so this test also
			// covers the empty match.
			if (currentChannelpos >= mChannelCids.size()) {
				handler.removeMessages(20);
				showChannelNumber(defaultChannelName);
				hideBottomBar();
				handler.postDelayed(new NoChannelTask(this), 1000L);
				return;
			}
			showChannelNumber(channelNumberkey);
			LiveTVChannelInfo channelInfo = mChannelCids.get(currentChannelpos);
			currentChannelId = channelInfo.getId();
			showChannelInfo(channelInfo, -1);
			Message message = new Message();
			message.obj = channelInfo;
			message.what = 20;
			handler.removeMessages(20);
			handler.sendMessageDelayed(message, 1000L);
		}
	}

	/**
	 * Like switchProgram, but the delay to the next program's start is measured from
	 * programReferenceTime instead of the clock.
	 */
	void initStartIndexOfProgram() {
		liveLogger.debug("initStartIndexOfProgram 初始化直播台下一个节目");
		if (channelPrograms != null && channelPrograms.size() > 0) {
			currentProgramIndex = PlayActivityHelper
					.getCurrentProgramIndex(channelPrograms);
			loadTheatreIcon();
			if (currentProgramIndex + 1 < channelPrograms.size()) {
				handler.sendEmptyMessageDelayed(804,
						channelPrograms.get(currentProgramIndex + 1)
								.getLiveBeginTime() - programReferenceTime);
			}
		}
	}

	/**
	 * Makes the number display visible only when it was GONE. An INVISIBLE display keeps its
	 * state, and only its text changes.
	 */
	private void showChannelNumber(String currentTitle) {
		attached.setText(currentTitle);
		if (attached.getVisibility() == View.GONE) {
			attached.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Finds the first program that begins after now and schedules its preview. When none is found,
	 * the index stays at Integer.MAX_VALUE and nothing is scheduled. A pending 500 from an earlier
	 * list is removed first.
	 */
	void initProgramParadeList() {
		handler.removeMessages(500);
		nextProgramIndex = Integer.MAX_VALUE;
		if (channelPrograms != null) {
			long curTime = ResourceReleaser.getCurrentTime();
			liveLogger.debug("padare initProgramPadareList--time : "
					+ TimeUtils.formatTime(curTime));
			for (int i = 0; i < channelPrograms.size(); i++) {
				if (channelPrograms.get(i).getLiveBeginTime() > curTime) {
					nextProgramIndex = i;
					liveLogger.debug("kiro--预告节目序列号：" + nextProgramIndex);
					break;
				}
			}
			scheduleProgramPreview(curTime);
		}
	}

	/**
	 * Computes the x position of the corner mark: screen width minus bitmap width minus scaled
	 * gaps of 80, 24 and 60. Example: if scale returns its input, a 1920 screen and a 200 px
	 * bitmap give 1920−200−164=1556. Without a bitmap the position is scale(900). Message 808 is
	 * posted afterwards.
	 */
	void computeCornerMarkOffset() {
		if (channelMarkBitmap != null && activity != null) {
			int left = DevicesUtils.getScreenSize(activity)[0]
					- channelMarkBitmap.getWidth();
			left = left - screenHelper.scale(80);
			left = left - screenHelper.scale(24);
			cornerMarkOffset = left - screenHelper.scale(60);
		} else {
			cornerMarkOffset = screenHelper.scale(900);
		}
		handler.removeMessages(808);
		handler.sendEmptyMessage(808);
	}

	@Override
	protected final void bindPlayerListeners() {
		super.bindPlayerListeners();
		// Adds this fragment's update-time listener after the base listeners are bound.
		playView.setOnUpdatetime(playerListener);
	}

	/**
	 * Besides the base behaviour, shows the "about to enter" overlay with the channel name. Once
	 * that overlay is visible isLockedMode() is true, so key and switch handling is blocked until
	 * showPausePicIfShown hides it.
	 */
	@Override
	protected final void hidePausePicIfShown() {
		super.hidePausePicIfShown();
		if (enterLayout != null && !isLockedMode()) {
			String channelName = getChannelName();
			if (!TextUtils.isEmpty(channelName)) {
				enterText.setText("即将进入  " + channelName);
			}
			enterLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected final void showPausePicIfShown() {
		super.showPausePicIfShown();
		// The overlay is hidden only in locked mode, which ends locked mode.
		if (enterLayout != null && isLockedMode()) {
			enterLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Adds the enter overlay and the next-program tip to rootView, which must be a RelativeLayout.
	 * The tip sits at bottom centre and stays GONE until onLiveDownHidden. Then it looks up the
	 * views the rest of the fragment uses.
	 */
	@Override
	protected final void initViews(LayoutInflater inflater, View rootView) {
		super.initViews(inflater, rootView);
		overlayView = inflater.inflate(LayoutIds.live_enter_layout, null);
		((RelativeLayout) rootView).addView(overlayView);
		enterLayout = rootView.findViewById(ViewIds.enter_layout);
		enterText = (TextView) rootView.findViewById(ViewIds.enter_text);
		View nextMenuView = inflater.inflate(LayoutIds.live_next_tip, null);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		nextMenuView.setLayoutParams(lp);
		nextMenuView.setVisibility(View.GONE);
		nextButton = nextMenuView;
		((RelativeLayout) rootView).addView(nextButton);
		bottomBarView = rootView.findViewById(ViewIds.channel_info_bar);
		defaultAlbums = (ImageView) rootView
				.findViewById(ViewIds.corner_mark_image);
		sidePanelLayout = (RelativeLayout) rootView
				.findViewById(ViewIds.side_panel);
		rankAlbums = (RelativeLayout) rootView
				.findViewById(ViewIds.playing_mark_layout);
		pauseCount = (TextView) rootView
				.findViewById(ViewIds.playing_mark_text);
		attached = (TextView) rootView.findViewById(ViewIds.channel_number_text);
		paradeLayout = (ParadeLayout) rootView
				.findViewById(ViewIds.parade_layout);
		filmTab = (LinearLayout) rootView.findViewById(ViewIds.function_tab);
	}

	@Override
	protected final void onSeekBarProgress(SeekBar seekBar, int progress,
			boolean fromUser) {
		// A live stream cannot seek, so the bar is pinned at 50. onPrepared sets its maximum to
		// 100.
		if (progress != 50) {
			progressSeekBar.setProgress(50);
		}
	}

	/**
	 * Switches to a new live model. It stops observing programs, starts or clears the back-play
	 * timer, resets the base player, rebuilds the menu, adopts the bean, reloads channel data,
	 * posts 800, starts playback and, when a program is current, posts 100 at once. liveModel must
	 * be set before loadChannelData because that method reads it. A null bean does nothing.
	 */
	public final void playNext(PlayLiveModel bean) {
		if (programObservable != null) {
			programObservable.deleteObserver(this);
		}
		liveLogger.debug("switch channel playNext time = "
				+ ResourceReleaser.getCurrentTime());
		if (bean != null) {
			SharedPreferences preferences = PrefsUtils.getPreferences("isClickHuiKan");
			if (bean != null) {
				if (bean.isCanBackPlay()) {
					liveLogger.debug("playNext, BackPlayTimerUtils startTimer");
					// The timer starts from the saved program begin time. 1000 is the stored
					// default when none is saved.
					BackPlayTimerUtils.getInstance().startTimer(
							preferences.getLong("programBeginTime", 1000L), 1000L);
				} else {
					liveLogger.debug("playNext, isCanBackPlay false");
					SharedPreferences.Editor editor = preferences.edit();
					editor.putBoolean("isClickHuiKan", false);
					editor.commit();
				}
			}
			super.playNext();
			liveLogger.debug("PlayLiveFrag_playNext");
			if (bean != null) {
				String name = null;
				if (bean != null) {
					name = bean.getStreamName();
				}
				initMenuData(name);
				liveLogger.error("playnext_loadMenuData");
				liveModel = bean;
				liveLogger.debug("liveId = " + liveModel.getLiveId()
						+ "   channelPos = " + liveModel.getChannelPos());
				if (getActivity() != null) {
					loadChannelData();
				}
				handler.sendEmptyMessage(800);
				playWithUrl(bean.getLiveUrl());
				if (isCurrentProgramValid()) {
					handler.removeMessages(100);
					handler.sendEmptyMessage(100);
				}
			}
		}
	}

	@Override
	public final void onWatermarkLoaded(WaterMarkView watermarkView) {
		// Only records that an image exists. onVideoSize uses the flag to choose between an
		// immediate and a delayed resize.
		watermarkLoaded = true;
	}

	/**
	 * Forwards the video size in message 10. Before any watermark image has loaded the message is
	 * delayed 200 ms.
	 */
	@Override
	public final void onVideoSize(int[] defaultSize) {
		int videoWidth = defaultSize[0];
		int videoHeight = defaultSize[1];
		handler.removeMessages(10);
		Message message = handler.obtainMessage(10);
		message.arg1 = videoWidth;
		message.arg2 = videoHeight;
		if (watermarkLoaded) {
			handler.sendMessage(message);
		} else {
			handler.sendMessageDelayed(message, 200L);
		}
	}

	/**
	 * Locked mode passes every key to the base class. On special devices with the second volume
	 * panel open, the four arrows highlight their labels and are consumed. Left and right also
	 * preview channels while held. Channel up and down are consumed on key-down, and only their
	 * auto-repeats preview channels here.
	 */
	@Override
	public final boolean handleKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;
		if (isLockedMode()) {
			handled = super.handleKeyDown(keyCode, event);
		} else {
			if (isSpecialDevice() && isSecondVolumePanelShown()) {
				if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
					showSecondVolumeBar(playingState);
					if (volumeTextRight != null) {
						volumeTextRight.setTextColor(focusColor);
					}
					showVolumeUp(true);
					return handled;
				}
				if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
					showSecondVolumeBar(playingState);
					if (volumeLabelRight != null) {
						volumeLabelRight.setTextColor(focusColor);
					}
					showVolumeDown(true);
					return handled;
				}
				if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
					showSecondVolumeBar(playingState);
					if (extraTextRight != null) {
						extraTextRight.setTextColor(focusColor);
					}
					if (event.getRepeatCount() != 0) {
						checkStreamAllowed(keyCode);
					}
					return handled;
				}
				if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
					showSecondVolumeBar(playingState);
					if (playLabelRight != null) {
						playLabelRight.setTextColor(focusColor);
					}
					if (event.getRepeatCount() != 0) {
						checkStreamAllowed(keyCode);
					}
					return handled;
				}
			}
			switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_LEFT:
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				showPlayerTip("PlayLiveFrag");
				break;
			case KeyEvent.KEYCODE_CHANNEL_UP:
				liveLogger.debug("event.getRepeatCount():" + event.getRepeatCount());
				if (event.getRepeatCount() != 0) {
					checkStreamAllowed(keyCode);
				}
				return handled;
			case KeyEvent.KEYCODE_CHANNEL_DOWN:
				liveLogger.debug("event.getRepeatCount():" + event.getRepeatCount());
				if (event.getRepeatCount() != 0) {
					checkStreamAllowed(keyCode);
				}
				return handled;
			default:
				break;
			}
			handled = super.handleKeyDown(keyCode, event);
		}
		return handled;
	}

	/**
	 * Reports "init" and "play" with the time since startTime as the delay, then schedules
	 * PlayTimeTask 180000 ms later under the tag cancelled in onDestroy. currentChannel must not
	 * be null here.
	 */
	public final void addSecondMenuData() {
		playStartTime = System.currentTimeMillis();
		int timeDelay = (int) (System.currentTimeMillis() - startTime);
		currentChannel.getEnName();
		PlayerStatsReporter.report(liveModel, "init", 0, playRecordIdB,
				timeDelay);
		currentChannel.getEnName();
		PlayerStatsReporter.report(liveModel, "play", 0, playRecordIdB,
				timeDelay);
		DelayedTaskScheduler.getInstance().schedule(new PlayTimeTask(this),
				180000, "PlayLivePlayTime");
	}

	/** The program list below closed: the next-program tip and the arrows show for 6 s. */
	public final void onLiveDownHidden() {
		// Runs only when the tip is GONE, so repeated calls do not restart the 6 s hide timer.
		if (nextButton != null && nextButton.getVisibility() == View.GONE) {
			nextButton.setVisibility(View.VISIBLE);
			toggleArrowAnimation();
			handler.removeMessages(1002);
			handler.sendEmptyMessageDelayed(1002, 6000L);
		}
	}

	/**
	 * Requests a buffer-speed reading from the player unless the home key flag is set.
	 */
	public final void addThirdMenuData() {
		if (homeKeyFlag) {
			liveLogger.error("getSpeed:home_powerKey:" + homeKeyFlag);
		} else {
			playView.getSpeedForBuffer(5, false);
		}
	}

	/**
	 * Relaunches the player with no arguments if the player container holds a BasePlayFrag, then
	 * asks the hosting PlayActivity to exit play. getActivity() must be a PlayActivity.
	 */
	public final void resetControllerTimer() {
		Fragment fragment;
		if (getFragmentManager() != null) {
			fragment = getFragmentManager().findFragmentById(
					ViewIds.player_fragment);
		} else {
			fragment = null;
		}
		if (fragment != null && fragment instanceof BasePlayFrag
				&& getActivity() != null) {
			PlayerLauncher.launch(getActivity(), (Bundle) null);
		}
		if (getActivity() != null) {
			((PlayActivity) getActivity()).exitPlay();
		}
	}

	public final boolean showBugSubmit() {
		return playView != null && playView.isPlaying();
	}

	public final LiveTVChannelInfo handleBufferState() {
		return currentChannel != null ? currentChannel : null;
	}

	@Override
	public final void showMenuView() {
		resetControllerTimer();
	}

	@Override
	protected final boolean isLockedMode() {
		// Locked means the enter overlay is visible. hidePausePicIfShown turns this on, and
		// showPausePicIfShown turns it off.
		return enterLayout != null
				&& enterLayout.getVisibility() == View.VISIBLE;
	}

	/**
	 * While playing, reports the whole seconds played since playStartTime and restarts the count.
	 * Example: 90500 ms gives 90. The rate label shows speedValue, or is empty at 0.
	 */
	@Override
	public final void onNeedBuffer() {
		super.onNeedBuffer();
		if (playView != null && playView.isPlaying() && liveModel != null) {
			pauseTime = System.currentTimeMillis();
			playDuration = (pauseTime - playStartTime) / 1000L;
			liveModel.setCurrentspeed(speedValue);
			if (liveModel != null) {
				playStartTime = pauseTime;
				PlayerStatsReporter.reportTime(liveModel, "time",
						playRecordIdB, playView, playDuration);
			}
		}
		if (Integer.parseInt(speedValue) > 0) {
			speedLabel.setText(PlayerLauncher.formatRate(
					BasePlayFrag.prefixToStrip, Integer.parseInt(speedValue)));
		} else {
			speedLabel.setText("");
		}
	}

	/**
	 * Queries the proxy's download rate for this address and converts bytes/s to KB/s by dividing
	 * by 1024. Example: 524288 gives 512. The result is also stored in speedValue. Any exception,
	 * or an empty address, returns 0 and leaves speedValue as it was.
	 */
	@Override
	protected final int getPlayType() {
		String liveUrl = null;
		if (liveModel != null) {
			liveUrl = liveModel.getLiveUrl();
		}
		int downloadSpeed;
		if (liveUrl != null && !liveUrl.equals("")) {
			try {
				PlayDAO playDAO = new PlayDAO(getActivity());
				liveLogger.debug("erTaskId = " + getDefaultTitle()
						+ "   liveurl = " + liveUrl);
				downloadSpeed = playDAO
						.queryPlayStatus(liveUrl, getDefaultTitle())
						.getState().getResource().getDownload_rate() / 1024;
				speedValue = String.valueOf(downloadSpeed);
			} catch (Exception e) {
				e.printStackTrace();
				downloadSpeed = 0;
			}
		} else {
			downloadSpeed = 0;
		}
		return downloadSpeed;
	}

	@Override
	public final Dialog createDialog(int id) {
		// Id 10 builds and shows a non-cancelable error dialog with a single confirm button. Other
		// ids, or no activity, go to the base class.
		if (id == 10 && getActivity() != null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle(appResources.getString(ResString.live_error_title));
			builder.setPositiveButton(
					appResources.getString(ResString.live_error_confirm),
					new BackErrorClickListener(this));
			builder.setCancelable(false);
			return builder.show();
		}
		return super.createDialog(id);
	}

	/**
	 * Acts only in deferred mode. When the right-top image is ready, it positions that mark,
	 * starts its cycle and shows the saved description. If no left-top views exist it stops there;
	 * otherwise it falls through and counts too. Each counted arrival raises watermarkCounter. At
	 * watermarkCount the left-top marks are positioned, their rotation starts and the counter
	 * resets.
	 */
	@Override
	public final void onWatermarkReady(WaterMarkView watermarkView) {
		if (isWatermarkAllowed()) {
			if (watermarkView.equals(liveWatermarkView)) {
				liveWatermarkView = watermarkView;
				resizeLiveMark(videoWidth, videoHeight);
				scheduleWatermarkCycle(WatermarkPosition.rtOpt);
				showLiveDescription(watermarkDesc, watermarkDate,
						watermarkType);
				if (watermarkViews == null || watermarkViews.size() == 0) {
					return;
				}
			}
			watermarkCounter++;
			if (watermarkCount == watermarkCounter) {
				resizeWatermarks(videoWidth, videoHeight);
				scheduleWatermarkCycle(WatermarkPosition.ltOpt);
				watermarkCounter = 0;
			}
		}
	}

	@Override
	public final boolean onRestart() {
		super.onRestart();
		liveLogger.debug("PlayLiveFrag_onRestart");
		// If this app's player is in front, the centre-key toggle runs. Otherwise playback is
		// paused and the pause picture shown.
		if (!PlayerLauncher.isOtherPlayerFront((PlayActivity) getActivity())) {
			onCenterKey();
			liveLogger.debug("onRestart front letv play:" + homeKeyFlag);
		} else {
			pausePlayback();
			showPausePic();
			liveLogger.debug("onRestart front player pause:" + homeKeyFlag);
		}
		return true;
	}

	/**
	 * Locked mode passes keys to the base class. With the special device's volume panel open, Back
	 * and Escape close it, and left and right either commit a held-key preview or step one
	 * channel. Otherwise, with the menu closed, special key A hides the overlays and posts 807,
	 * and digits append to numberBuffer and start a number switch.
	 */
	@Override
	public final boolean handleKeyUp(int keyCode, KeyEvent event) {
		boolean handled = true;
		if (isLockedMode()) {
			handled = super.handleKeyUp(keyCode, event);
		} else if (isSpecialDevice() && isSecondVolumePanelShown()) {
			if (keyCode != KeyEvent.KEYCODE_BACK
					&& keyCode != KeyEvent.KEYCODE_ESCAPE) {
				if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
					if (volumeTextRight != null) {
						volumeTextRight.setTextColor(unfocusColor);
					}
				} else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
					if (volumeLabelRight != null) {
						volumeLabelRight.setTextColor(unfocusColor);
					}
				} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
					if (extraTextRight != null) {
						extraTextRight.setTextColor(unfocusColor);
					}
					// pendingChannelSwitch is set by checkStreamAllowed during a held key.
					// Releasing the key commits that preview instead of stepping again.
					if (pendingChannelSwitch) {
						pendingChannelSwitch = false;
						handled = onPendingChannelKey();
					} else {
						handled = onChannelUpKey();
					}
				} else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
					if (playLabelRight != null) {
						playLabelRight.setTextColor(unfocusColor);
					}
					if (pendingChannelSwitch) {
						pendingChannelSwitch = false;
						handled = onPendingChannelKey();
					} else {
						handled = onChannelDownKey();
					}
				} else {
					if (keyCode == KeyEvent.KEYCODE_MENU) {
						hideSecondVolumePanel();
					}
					handled = super.handleKeyUp(keyCode, event);
				}
			} else {
				hideSecondVolumePanel();
			}
		} else {
			if (menuView.getVisibility() != View.VISIBLE) {
				if (com.letv.core.util.DeviceUtils.isSpecialKeyA(keyCode)) {
					if (rootView.findViewById(ViewIds.play_controller)
							.getVisibility() == View.VISIBLE) {
						hidePlayController();
					}
					if (bottomBarView != null
							&& bottomBarView.getVisibility() == View.VISIBLE) {
						bottomBarView.setVisibility(View.GONE);
					}
					hideArrowAnimation();
					handler.removeMessages(807);
					handler.sendEmptyMessage(807);
					return handled;
				}
				switch (keyCode) {
				case KeyEvent.KEYCODE_BACK:
					hideArrowAnimation();
					hideBottomBar();
					break;
				case KeyEvent.KEYCODE_0: {
					numberBuffer.append("0");
					switchChannelByNumber(trimLeadingZero(numberBuffer));
					return handled;
				}
				case KeyEvent.KEYCODE_1: {
					numberBuffer.append("1");
					switchChannelByNumber(trimLeadingZero(numberBuffer));
					return handled;
				}
				case KeyEvent.KEYCODE_2: {
					numberBuffer.append("2");
					switchChannelByNumber(trimLeadingZero(numberBuffer));
					return handled;
				}
				case KeyEvent.KEYCODE_3: {
					numberBuffer.append("3");
					switchChannelByNumber(trimLeadingZero(numberBuffer));
					return handled;
				}
				case KeyEvent.KEYCODE_4: {
					numberBuffer.append("4");
					switchChannelByNumber(trimLeadingZero(numberBuffer));
					return handled;
				}
				case KeyEvent.KEYCODE_5: {
					numberBuffer.append("5");
					switchChannelByNumber(trimLeadingZero(numberBuffer));
					return handled;
				}
				case KeyEvent.KEYCODE_6: {
					numberBuffer.append("6");
					switchChannelByNumber(trimLeadingZero(numberBuffer));
					return handled;
				}
				case KeyEvent.KEYCODE_7: {
					numberBuffer.append("7");
					switchChannelByNumber(trimLeadingZero(numberBuffer));
					return handled;
				}
				case KeyEvent.KEYCODE_8: {
					numberBuffer.append("8");
					switchChannelByNumber(trimLeadingZero(numberBuffer));
					return handled;
				}
				case KeyEvent.KEYCODE_9: {
					numberBuffer.append("9");
					// "9", "99" and "999" are kept back from channel lookup. "999" opens the debug
					// info. The other two are shown and carried by message 1007 after 1 s. Any
					// other number ending in 9, such as "19", switches normally.
					if (!"9".equals(numberBuffer.toString())
							&& !"99".equals(numberBuffer.toString())
							&& !"999".equals(numberBuffer.toString())) {
						switchChannelByNumber(trimLeadingZero(numberBuffer));
						return handled;
					}
					showChannelNumber(numberBuffer.toString());
					String typedNumber = numberBuffer.toString();
					if ("999".equals(typedNumber)) {
						PlayerLauncher.openDebugInfo(activity);
						return handled;
					}
					handler.removeMessages(1007);
					Message message = handler.obtainMessage(1007);
					message.obj = typedNumber;
					handler.sendMessageDelayed(message, 1000L);
					return handled;
				}
				case KeyEvent.KEYCODE_ESCAPE:
					hideArrowAnimation();
					hideBottomBar();
					break;
				default:
					break;
				}
			}
			handled = super.handleKeyUp(keyCode, event);
		}
		return handled;
	}

	/**
	 * After a stream index is picked, loads the stream when its code differs from the model's
	 * current one. It shows the loading view and runs LiveStreamSwitchTask off the main thread. An
	 * index at or past the list size does nothing.
	 */
	@Override
	protected final void resetPlayCounters(int streamIndex) {
		super.resetPlayCounters(streamIndex);
		this.streamIndex = streamIndex;
		if (isMenuShown()) {
			hideMenu(false);
		}
		ArrayList<CodeInfo.HaveStream> haveStreams = LetvApp.getHaveStreams();
		if (haveStreams != null && haveStreams.size() > streamIndex
				&& haveStreams.get(this.streamIndex) != null) {
			String liveStreamCode = haveStreams.get(this.streamIndex).getCode();
			if (liveStreamCode == null
					|| !liveStreamCode.equals(liveModel.getStreamCode())) {
				showUnitView();
				TaskRunner.execute(new LiveStreamSwitchTask(this, haveStreams));
			}
		}
	}

	@Override
	public final void refreshSpeed(int value) {
		// Passes the parsed KB/s value and the new buffer value to the base class, then updates
		// the label only while the fragment is attached.
		super.onBufferUpdating(Integer.parseInt(speedValue), value);
		if (speedLabel != null && getActivity() != null && isAdded()) {
			speedLabel.setText(PlayerLauncher.formatRate(
					BasePlayFrag.prefixToStrip, Integer.parseInt(speedValue)));
		}
	}

	@Override
	protected final boolean onTouchAction(MotionEvent event) {
		boolean handled = true;
		// A press shows the controller without auto-hide and sets touchActive. A release shows it
		// with auto-hide. onCenterKey uses touchActive to swallow the next centre key while the
		// controller is up.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			showPlayControllerNoAutoHide();
			showPlayerTip("PlayLiveFrag");
			touchActive = true;
			break;
		case MotionEvent.ACTION_UP:
			showPlayController();
			touchActive = true;
			break;
		default:
			handled = false;
			break;
		}
		return handled;
	}

	@Override
	protected final boolean onInfoKey() {
		// Toggles the info bar. Showing it uses type 0 with the current program and hides the
		// controller first.
		if (bottomBarView.getVisibility() == View.GONE) {
			if (rootView != null && isPlayControllerShown()) {
				hidePlayControllerNow();
			}
			hideArrowAnimation();
			showChannelInfo(currentChannel, 0);
		} else {
			bottomBarView.setVisibility(View.GONE);
		}
		return true;
	}

	/**
	 * Opens the function fragment over the player with the key, a down flag and the model,
	 * choosing the animated class when the device supports animation. This needs a non-empty
	 * program list and no lock. Down also needs a model and turns off the automatic program list.
	 */
	protected final void applyStreamSelection(int keyCode) {
		if (rootView != null && isPlayControllerShown()) {
			hidePlayControllerNow();
		}
		if ((keyCode != KeyEvent.KEYCODE_DPAD_DOWN || liveModel != null)
				&& !isLockedMode()) {
			if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
				PlayActivity.autoShowProgramList = false;
			}
			if (liveModel != null && liveModel.getTvChannelPrograms() != null
					&& liveModel.getTvChannelPrograms().size() > 0) {
				PlayerStatsReporter.reportJump(liveModel);
				Bundle bundle = new Bundle();
				bundle.putInt("PLAY_VIDEO_KEY", keyCode);
				bundle.putBoolean("PLAY_LIVE_DOWN_FLAG", true);
				bundle.putSerializable("play_live_model", liveModel);
				if (DeviceUtils.supportsAnimation()) {
					FunctionLiveFrag fragment = new FunctionLiveFrag();
					fragment.setArguments(bundle);
					FragmentNavigator.addFragment(getActivity(),
							ViewIds.player_fragment, fragment, true);
				} else {
					FunctionLiveFragWithoutAnim fragment = new FunctionLiveFragWithoutAnim();
					fragment.setArguments(bundle);
					FragmentNavigator.addFragment(getActivity(),
							ViewIds.player_fragment, fragment, true);
				}
			}
		}
	}

	/**
	 * Base64-encodes the address and wraps it in the proxy request, then resets homeKeyFlag and
	 * retryAllowed before playing. A null address posts message 700 instead.
	 */
	@Override
	protected final void playWithUrl(String location) {
		liveLogger.info("kiro--setVideoPath--video path = " + location);
		loadStartTime = System.currentTimeMillis();
		liveLogger.debug("***** 计算时间 setVideoPath  *****");
		startTime = System.currentTimeMillis();
		if (location != null) {
			DeviceUtils.initDeviceInfo();
			StringBuilder builder = new StringBuilder();
			String encodedUrl = Base64Utils.encodeString(location);
			// the stream is played through the local proxy
			builder.append("http://127.0.0.1:6990/play?enc=base64&url=").append(encodedUrl);
			videoUrl = builder.toString();
			homeKeyFlag = false;
			retryAllowed = true;
			liveLogger.info("setVideoPath, play live video path = " + videoUrl);
			super.playWithUrl(videoUrl);
			if (paradeLayout.getVisibility() == View.VISIBLE) {
				paradeLayout.setVisibility(View.INVISIBLE);
			}
		} else {
			liveLogger.error("setVideoPath:path is null");
			handler.sendEmptyMessage(700);
		}
	}

	@Override
	protected final boolean onChannelUpKey() {
		// The same test as isLockedMode(), written out inline.
		if (enterLayout == null
				|| enterLayout.getVisibility() != View.VISIBLE) {
			if (rootView != null && isPlayControllerShown()) {
				hidePlayControllerNow();
			}
			if (isMenuShown()) {
				hideMenu(true);
				cancelAutoHide();
			}
			if (attached.getVisibility() == View.VISIBLE) {
				attached.setVisibility(View.GONE);
			}
			showToast(KeyEvent.KEYCODE_CHANNEL_UP);
		}
		return true;
	}

	@Override
	protected final boolean onPendingChannelKey() {
		if (lastChannelInfo != null) {
			hideArrowAnimation();
			showChannelInfo(lastChannelInfo, -1);
			handler.removeMessages(2000);
			Message msg = handler.obtainMessage();
			msg.obj = lastChannelInfo;
			msg.what = 2000;
			handler.sendMessageDelayed(msg, 1000L);
		}
		return true;
	}

	@Override
	protected final boolean onChannelDownKey() {
		if (!isLockedMode()) {
			if (rootView != null && isPlayControllerShown()) {
				hidePlayControllerNow();
			}
			if (isMenuShown()) {
				hideMenu(true);
				cancelAutoHide();
			}
			if (attached.getVisibility() == View.VISIBLE) {
				attached.setVisibility(View.GONE);
			}
			showToast(KeyEvent.KEYCODE_CHANNEL_DOWN);
		}
		return true;
	}

	/**
	 * On special devices the first press only opens the volume panel. After that, pause=false with
	 * playback stopped resumes, and anything else pauses and reports the pause. The play/pause
	 * icon and playingState follow.
	 */
	@Override
	public final boolean onSpecialKey(boolean pause) {
		if (isSpecialDevice() && volumePanelRight != null
				&& volumePanelRight.getVisibility() != View.VISIBLE) {
			showSecondVolumeBar(playingState);
		} else {
			if (isSpecialDevice()) {
				super.onCenterKey();
				liveLogger.debug("**********dealUserKeyCenter_PlayLiveFrag");
			}
			if (!pause && !playView.isPlaying()) {
				resumePlayback();
				homeKeyFlag = false;
				isPlayRequested = true;
				if (isSpecialDevice()) {
					playPauseIconRight.setImageDrawable(playDrawable);
					playingState = true;
					showSecondVolumeBar(playingState);
				} else {
					playStateIcon.setBackgroundDrawable(iconDrawableOne);
					showPlayController();
				}
				liveLogger.error("dealUserKeyCenter:play" + isPlayRequested);
			} else {
				pausePlayback();
				reportPause();
				if (isSpecialDevice()) {
					playPauseIconRight.setImageDrawable(pauseDrawable);
					playingState = false;
					showSecondVolumeBar(playingState);
				} else {
					playStateIcon.setBackgroundDrawable(iconDrawableTwo);
				}
				hidePlayController();
				liveLogger.error("dealUserKeyCenter:pause" + isPlayRequested);
			}
		}
		return true;
	}

	@Override
	protected final boolean onSwipeDown() {
		hideBottomBar();
		hideArrowAnimation();
		if (currentChannel != null) {
			LivePurchaseHelper.checkPurchase(activity, currentChannel, currentProgram);
		}
		applyStreamSelection(KeyEvent.KEYCODE_DPAD_DOWN);
		return true;
	}

	@Override
	protected final boolean onSwipeUp() {
		hideBottomBar();
		hideArrowAnimation();
		if (currentChannel != null) {
			LivePurchaseHelper.checkPurchase(activity, currentChannel, currentProgram);
		}
		applyStreamSelection(KeyEvent.KEYCODE_DPAD_UP);
		return true;
	}

	@Override
	protected final boolean onSwipeRight() {
		hideBottomBar();
		hideArrowAnimation();
		showPlayController();
		return true;
	}

	@Override
	protected final boolean onSwipeLeft() {
		hideBottomBar();
		hideArrowAnimation();
		showPlayController();
		return true;
	}

	@Override
	public final boolean onCenterKey() {
		if (touchActive && isPlayControllerShown()) {
			touchActive = false;
		} else if (backPressed && isMenuShown()) {
			backPressed = false;
		} else {
			hideBottomBar();
			hideArrowAnimation();
			if (isSpecialDevice() && volumePanelRight != null
					&& volumePanelRight.getVisibility() != View.VISIBLE) {
				showSecondVolumeBar(playingState);
				hidePlayController();
			} else {
				if (!isSpecialDevice()) {
					super.onCenterKey();
					liveLogger.debug("**********dealUserKeyCenter_PlayLiveFrag");
				}
				if (playView.isPlaying()) {
					pausePlayback();
					reportPause();
					isPlayRequested = false;
					if (isSpecialDevice()) {
						playPauseIconRight.setImageDrawable(playDrawable);
						playingState = false;
						showSecondVolumeBar(playingState);
					} else {
						playStateIcon.setBackgroundDrawable(iconDrawableTwo);
					}
					hidePlayController();
					liveLogger.error("dealUserKeyCenter:pause" + isPlayRequested);
				} else {
					resumePlayback();
					homeKeyFlag = false;
					isPlayRequested = true;
					if (isSpecialDevice()) {
						playingState = true;
						showSecondVolumeBar(playingState);
						playPauseIconRight.setImageDrawable(pauseDrawable);
					} else {
						playStateIcon.setBackgroundDrawable(iconDrawableOne);
						showPlayController();
					}
					// Resuming dismisses a buffer view left from before the pause.
					if (isBufferShown()) {
						dismissBuffer();
					}
					liveLogger.error("dealUserKeyCenter:play" + isPlayRequested);
				}
			}
		}
		return true;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		liveLogger.debug("PlayLiveFrag_onActivityCreated");
		super.onActivityCreated(savedInstanceState);
		// A live stream has no position or length, so the time labels and seek hint are hidden.
		rootView.findViewById(ViewIds.play_time_current).setVisibility(
				View.GONE);
		rootView.findViewById(ViewIds.play_time_total)
				.setVisibility(View.GONE);
		rootView.findViewById(ViewIds.seek_hint_layout).setVisibility(
				View.GONE);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		liveLogger.debug("PlayLiveFrag_onAttach");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		liveLogger.debug("PlayLiveFrag_onCreate");
		// Arguments must carry the model under "play_live_model". Channel data loads only when it
		// is present. The first-play flag is cleared once, for the first model that asks for it.
		liveModel = (PlayLiveModel) getArguments().getSerializable(
				"play_live_model");
		if (liveModel != null) {
			loadChannelData();
		}
		if (liveModel != null && liveModel.isFirstPlay()
				&& PlayLetvGlobalData.isFirstPlay()) {
			PlayLetvGlobalData.setFirstPlay(false);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = super.onCreateView(inflater, container,
				savedInstanceState);
		// initViews must run first because it sets bottomBarView, whose children are looked up
		// next.
		initViews(inflater, rootView);
		numericKeysText = (TextView) bottomBarView
				.findViewById(ViewIds.info_numeric_keys);
		channelNameText = (TextView) bottomBarView
				.findViewById(ViewIds.info_channel_name);
		programNameText = (TextView) bottomBarView
				.findViewById(ViewIds.info_program_name);
		curTimeText = (TextView) bottomBarView
				.findViewById(ViewIds.info_cur_time);
		beginTimeText = (TextView) bottomBarView
				.findViewById(ViewIds.info_begin_time);
		progressSeekBar.setOnTouchListener(new TouchListener(this));
		liveWatermarkView = (WaterMarkView) this.rootView
				.findViewById(ViewIds.live_watermark);
		scrollingText = (ScrollingTextView) this.rootView
				.findViewById(ViewIds.live_scrolling_text);
		if (getActivity() != null) {
			cornerMarkInAnim = AnimationUtils.loadAnimation(getActivity(),
					AnimIds.corner_mark_in);
			cornerMarkOutAnim = AnimationUtils.loadAnimation(getActivity(),
					AnimIds.corner_mark_out);
		}
		if (getActivity() != null) {
			defaultChannelName = getActivity().getString(
					ResString.channel_not_exist);
		}
		// Shows the enter overlay at once, so locked mode holds until the first stream is
		// prepared.
		hidePausePicIfShown();
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels the delayed play-time report and removes the queued preview, corner-mark and
		// watermark messages before the fragment goes.
		DelayedTaskScheduler.getInstance().cancel("PlayLivePlayTime");
		liveLogger.debug("PlayLiveFrag_onDestroy");
		handler.removeMessages(500);
		cancelPendingMessages();
		hideWatermarks();
		FragmentNavigator.removeFragments(activity,
				new String[] { LivePurchaseFrag.class.getName() });
	}

	@Override
	public void onDestroyView() {
		enterLayout.setBackgroundDrawable(null);
		menuView.setBackgroundDrawable(null);
		((RelativeLayout) rootView).removeView(overlayView);
		super.onDestroyView();
		liveLogger.debug("PlayLiveFrag_onDestroyView");
	}

	@Override
	public void onDetach() {
		super.onDetach();
		liveLogger.debug("PlayLiveFrag_onDetach");
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		liveLogger.error("PlayLiveFrag_onError:" + what);
		super.onError(mp, what, extra);
		// No network only shows a message. With the network up, error code 100 is retried once
		// after 1 s, replaying videoUrl through retryPlay. Any other error, or a second one, posts
		// the error runnable. The error is always reported and true is returned.
		if (!SystemUtil.isNetworkAvailable(activity)) {
			showToast(appResources.getString(ResString.network_unavailable));
		} else if (retryAllowed && what == 100) {
			retryAllowed = false;
			handler.postDelayed(new RetryPlayRunnable(this), 1000L);
		} else {
			Activity currentActivity = getActivity();
			if (currentActivity != null) {
				handler.post(new PlayErrorRunnable(this, currentActivity));
			}
		}
		if (liveModel != null) {
			liveModel.setCurrentspeed(speedValue);
		}
		if (getActivity() != null && appContext != null) {
			PlayerStatsReporter.report(liveModel, "play", 4, playRecordIdB, 1);
		}
		return true;
	}

	@Override
	public void onPause() {
		super.onPause();
		hideWatermarks();
		PlayActivity.showChannelBar = false;
		ScreenUtils.setScreenOn(false, getActivity());
		// Hands the seconds played, under "pt", to message 11 so the handler can report them.
		if (playView.isPlaying()) {
			pauseTime = System.currentTimeMillis();
			playDuration = (pauseTime - playStartTime) / 1000L;
			pausedModel = liveModel;
			handler.removeMessages(11);
			Message message = handler.obtainMessage(11);
			Bundle bundle = new Bundle();
			bundle.putLong("pt", playDuration);
			message.setData(bundle);
			handler.sendMessage(message);
		}
	}

	/**
	 * Runs when the stream is ready. It sets 2D mode, records the playing program's id, ends
	 * buffering and the enter overlay, restarts the back-play timer and applies the current
	 * program's watermarks. It may show the info bar or open the program list, pins the seek bar
	 * and queues message 900 for 10 s later. Playback starts only when no welcome target is
	 * waiting and the home key flag is clear.
	 */
	@Override
	public void onPrepared(MediaPlayer mp) {
		liveLogger.debug("switch channel onPrepared time = "
				+ ResourceReleaser.getCurrentTime());
		startTime = System.currentTimeMillis();
		liveLogger.debug("***** 计算时间 onPrepared  ***** " + loadStartTime);
		liveLogger.debug("PlayLiveFrag_onPrepared:home_powerKey:" + homeKeyFlag);
		if (playView != null) {
			playView.handler3D(BaseLetvPlayView.TYPE3D.FRC_3DMODE_2D);
		}
		if (channelPrograms != null && channelPrograms.size() > 0) {
			int mCurPos = PlayActivityHelper
					.getCurrentProgramIndex(channelPrograms);
			liveModel.setPlayingId(String.valueOf(channelPrograms.get(mCurPos)
					.getVideoInfoId()));
		}
		handler.removeMessages(12);
		handler.sendEmptyMessage(12);
		onBufferOver();
		showPausePicIfShown();
		hideUnitView();
		SharedPreferences preferences = PrefsUtils.getPreferences("isClickHuiKan");
		if (liveModel != null && liveModel.isCanBackPlay()) {
			BackPlayTimerUtils.getInstance().startTimer(
					preferences.getLong("programBeginTime", 1000L), 1000L);
		}
		// Cleared before applyCurrentProgram, which makes isWatermarkAllowed() false, so the
		// program's watermarks are shown at once instead of waiting for onWatermarkReady.
		programLoaded = false;
		applyCurrentProgram();
		if (PlayActivity.showChannelBar) {
			showChannelInfo(currentChannel, 1);
		}
		if (PlayActivity.fromLauncher && PlayActivity.autoShowProgramList
				&& currentChannel != null) {
			LivePurchaseHelper.checkPurchase(activity, currentChannel, currentProgram);
			hideBottomBar();
			if (liveModel != null && !liveModel.isFromChannelActivity()) {
				handler.removeMessages(1003);
				handler.sendEmptyMessageDelayed(1003, 100L);
			}
		}
		progressSeekBar.setMax(100);
		progressSeekBar.setProgress(50);
		handler.removeMessages(1000);
		handler.removeMessages(900);
		handler.sendEmptyMessageDelayed(900, 10000L);
		WelcomeActivity targetFragment = (WelcomeActivity) getTargetFragment();
		if (targetFragment != null) {
			// A waiting welcome target is told it is paused and released. Playback is then left to
			// it, and the rest of this branch is skipped.
			targetFragment.paused = true;
			setTargetFragment(null, 0);
		} else {
			if (homeKeyFlag) {
				pausePlayback();
				showPausePic();
			} else {
				hidePausePic();
				hidePlayController();
				liveLogger.debug("ready to play live");
				super.onPrepared(mp);
				liveLogger.debug("PlayLiveFrag_onPrepared:play");
			}
			// Turns the start mark into the elapsed load time in ms.
			loadStartTime = System.currentTimeMillis() - loadStartTime;
			if (liveModel != null && liveModel.isFromChannelActivity()
					&& getActivity() != null) {
				hideBottomBar();
				Intent intent = new Intent("com.letv.tv.preview_frag");
				getActivity().sendBroadcast(intent);
				liveModel.setFromChannelActivity(false);
			}
			LivePurchaseHelper.checkPurchase(activity, currentChannel, currentProgram);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		ScreenUtils.setScreenOn(true, getActivity());
		playStartTime = System.currentTimeMillis();
		liveLogger.debug("PlayLiveFrag_onResume:" + homeKeyFlag);
		// Restarts the play-time count and, when a program is current, posts 100 at once.
		if (isCurrentProgramValid()) {
			handler.removeMessages(100);
			handler.sendEmptyMessage(100);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		startTime = System.currentTimeMillis();
		liveLogger.debug("PlayLiveFrag_onStart:" + homeKeyFlag);
		liveLogger.debug("onStart--showLoading");
		hidePausePicIfShown();
		if (liveModel != null) {
			PlayActivityHelper.initChannelState(getActivity(), liveModel);
			if (!homeKeyFlag) {
				liveLogger.error("PlayLiveFrag_onstart_loadMenuData");
				String name = null;
				if (liveModel != null) {
					name = liveModel.getStreamName();
				}
				initMenuData(name);
			}
			playWithUrl(liveModel.getLiveUrl());
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		showPausePicIfShown();
		// Every queued message and runnable is dropped, including pending retries and switches.
		handler.removeCallbacksAndMessages(null);
		hideArrowAnimation();
		hideBottomBar();
		hideSecondVolumePanel();
		liveLogger.debug("PlayLiveFrag_onStop");
		if (programObservable != null) {
			programObservable.deleteObserver(this);
		}
	}

	@Override
	protected final String getDefaultSubtitle() {
		return videoUrl;
	}

	@Override
	public void update(Observable observable, Object data) {
		liveLogger.debug("update programs");
		ArrayList programs = (ArrayList) data;
		liveLogger.debug("live purchase initStartIndexOfProgram");
		LivePurchaseHelper.updatePrograms(activity, handler, currentChannel,
				programs);
	}

	@Override
	protected final int getLayoutId() {
		// Returns the model's stream rate as the id when it parses to a positive number. Zero, a
		// negative value or text that is not a number falls back to the base id.
		if (liveModel != null && liveModel.getStreamRate() != null) {
			try {
				int streamRate = Integer.parseInt(liveModel.getStreamRate());
				if (streamRate <= 0) {
					streamRate = super.getLayoutId();
				}
				return streamRate;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return super.getLayoutId();
	}
}
