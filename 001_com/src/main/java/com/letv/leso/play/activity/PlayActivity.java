/*
 * Drives seeking in a player screen from remote keys, touch and scroll gestures by turning each
 * input into a message on one Handler. Left and right inputs post a step message that carries a
 * millisecond offset. The handler computes a clamped target from the seek bar's progress and moves
 * the bar and time label at once. Releasing the key posts a delayed seek that calls seekTo, and
 * isSeek is cleared again in onSeekComplete. The seek bar's maximum is set to the media duration,
 * so progress, offsets and mWillSeekToTime all share that unit, and the step sizes are recomputed
 * from the duration when the media is prepared.
 */
package com.letv.leso.play.activity;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.letv.core.log.Logger;
import com.letv.core.util.DeviceType;
import com.letv.core.utils.DevicesUtils;
import com.letv.leso.play.utils.DipToPx;
import com.letv.leso.play.utils.LongKeyDown;
import com.letv.tv.player.core.Interface.OnSetMediaProgressListener;
import com.letv.tv.player.core.mediaplayer.BaseMediaPlay;

/**
 * Player activity handling seeking through keys, touch and gestures.
 */
 
public class PlayActivity extends BasePlayActivity implements LongKeyDown.LongKeyListener,
		OnSetMediaProgressListener {

	/**
	 * A framework attribute id reused as a message what code, like the other case labels in
	 * seekHandler; the handler only tells them apart by value.
	 */
	public static final int AUTO_REFRESH_PROGRESS = android.R.attr.data;
	/**
	 * The last buffered position reported by the player, mirrored into the seek bar's secondary
	 * progress.
	 */
	private int mSecondProgress;
	/**
	 * Sizes in dp, converted to px in initControllerView and used to bound the left margin of the
	 * current-time label.
	 */
	private final static int endMarginDp = 160;
	private final static int timeLabelWidthDp = 110;
	private final static int startMarginDp = 120;
	/**
	 * These are static, so they are shared by all instances and stay zero until initControllerView
	 * has run once.
	 */
	private static int startMarginPx = 0;
	private static int endMarginPx = 0;
	private static int timeLabelWidthPx = 0;
	/**
	 * Created lazily in onResume; onKeyDown, onKeyUp and getLongMoveOffset call it without a null
	 * check, so they rely on onResume having run.
	 */
	private LongKeyDown mLongKeyDown;
	// message
	@SuppressLint("HandlerLeak")
	protected final Handler seekHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Five message codes select a step: a left step, a right step, a key release, a
			// periodic refresh, or the actual seek. All of them run on the looper of the thread
			// that built the activity, one at a time.
			switch (msg.what) {
			// Left step: the offset attached by onkeyDownLeft is positive, and handleLeftOrRight
			// subtracts it because isLeft is true.
			case android.R.attr.colorForeground:
				int iLeftLongMoveOffset = -longMoveOffset;
				if (null != msg.obj) {
					iLeftLongMoveOffset = (Integer) msg.obj;
				}
				iLeftLongMoveOffset = (Integer) msg.obj;
				handleLeftOrRight(iLeftLongMoveOffset, true);
				break;
			case android.R.attr.targetClass:
				// Right step: with no attached object the offset stays zero, which leaves the
				// target at the current progress.
				int iRightLongMoveOffset = 0;
				if (null != msg.obj) {
					iRightLongMoveOffset = (Integer) msg.obj; // from obj get
																// the right
																// offset
				}
				handleLeftOrRight(iRightLongMoveOffset, false);
				break;
			// Key release: this seeks only if the press moved the target. A first press while the
			// controller was hidden only revealed it and set isFirstPressLeftOrRight, so its
			// release does nothing.
			case android.R.attr.colorBackground:
				if (!isFirstPressLeftOrRight && isControllerShowing()) {
					sendSeekMessage();
				}
				break;
			// Periodic refresh: this re-posts itself with no delay, so it repeats for as long as
			// the controller is visible and stops on the first run after the controller hides.
			case AUTO_REFRESH_PROGRESS:
				removeMessages(AUTO_REFRESH_PROGRESS);
				if (isControllerShowing()) {
					refreshCurrentProgressAndTime();
					 Logger.print("PlayActivity",
					 "AUTO_REFRESH_PROGRESS");
					sendRefreshCurrentProgressMessage();
				}
				break;
			// Commit: the bar's progress already holds the chosen target, so the seek goes there
			// and progress polling starts again.
			case android.R.attr.action:
				int currentProgress = seekBar.getProgress();
				Logger.print("PlayActivity", "seekToPos:" + currentProgress);
				seekTo(playView, currentProgress);
				sendRefreshCurrentProgressMessage();
				scheduleUpdate(true);
				pauseIfNotPlaying();
				break;
			default:
				break;
			}
		}
	};
	/**
	 * The margin kept before the end when a forward step overshoots, so the seek lands 5000 ms
	 * before the end instead of on it.
	 */
	private static final int SEEK_TO_OFFSET = 5000;
	private int mWillSeekToTime = 0;// the time in millisecond to seek to.
	/**
	 * Set when a seek is scheduled and cleared in onSeekComplete; handlerSeekAndPause reads it.
	 */
	private boolean isSeek = false;
	/**
	 * True when the latest step only revealed the controller; it stops the release message from
	 * seeking.
	 */
	private boolean isFirstPressLeftOrRight = false;
	private float iTimeUpX = 0;
	/**
	 * Default step sizes in milliseconds; onPrepared replaces both with values from
	 * getLongMoveOffset and getShortMoveOffset.
	 */
	protected int longMoveOffset = 20000;
	protected int shortMoveOffset = 20000;
	
	/**
	 * The direction comes from the total horizontal displacement since the down event, not the
	 * per-callback distance. Each callback posts one long step, and because the poster removes any
	 * pending step, fast callbacks collapse into the latest one. Zero displacement posts nothing
	 * but still consumes the event.
	 */
	GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2,
                                float distanceX, float distanceY) {
                        float x = e2.getX() - e1.getX();
                        if (x > 0) {
                                onkeyDownRight(longMoveOffset);
                        } else if (x < 0) {
                                onkeyDownLeft(longMoveOffset);
                        }
                        return true;
                }
        };
	/**
	 * handle the left or right action.
	 * 
	 * @param offset
	 *            the move time
	 * @param isLeft
	 *            left is true
	 */
	protected void handleLeftOrRight(int offset, boolean isLeft) {
		Logger.print("PlayActivity", "handlerLeftOrRight");
		// Stops the progress polling during a step so that it cannot overwrite the bar with the
		// player's position before the seek is committed.
		seekHandler.removeMessages(AUTO_REFRESH_PROGRESS);
		messageHandler.removeMessages(1001);
		// controller
		if (isControllerShowing()) {
			isFirstPressLeftOrRight = false;
			seekLeftOrRight(offset, isLeft);
			refreshSeekProgressAndTime(isLeft);
			showControllerAutoHide();
		} else {
			isFirstPressLeftOrRight = true;
			sendRefreshCurrentProgressMessage();
			scheduleUpdate(true);
			showControllerAutoHide();
			initPlayControlContent(); // for the first press seek
		}
	}

	/**
	 * calculate the seekTime, pausing the playback first.
	 * 
	 * @param offset
	 *            move offset
	 * @param isLeft
	 *            left is true
	 * 
	 */
	private void seekLeftOrRight(int offset, boolean isLeft) {
		Logger.print("PlayActivity", "seekLeftOrRight");
		pauseForSeek();
		if (isLeft) {
			// Example: progress 10000 and offset 20000 give -10000, which is clamped to 0.
			mWillSeekToTime = seekBar.getProgress() - offset;
			if (mWillSeekToTime < 0) {
				mWillSeekToTime = 0;
			}
		} else {
			mWillSeekToTime = seekBar.getProgress() + offset;
			Logger.print("PlayActivity", "Play:mWillSeekToTime="
					+ mWillSeekToTime + ";" + offset);
			// keep the target below the end
			if (mWillSeekToTime >= seekBar.getMax()) {
				// Example: max 600000, progress 590000 and offset 20000 give 610000, which becomes
				// 595000.
				mWillSeekToTime = seekBar.getMax() - SEEK_TO_OFFSET;
				Logger.print("PlayActivity",
						"Play:mWillSeekToTime>getMax and mWillSeekToTime = "
								+ mWillSeekToTime);
				// If the max is under 5000 (say 3000), the subtraction goes negative, so the
				// target falls back to the unclamped progress plus offset.
				if (mWillSeekToTime < 0) {
					mWillSeekToTime = seekBar.getProgress() + offset;
				}
			}
		}
	}

	/**
	 * set the max progress of media time.
	 */
	private void setMaxProgress() {
		int duration = this.duration;
		Logger.print("PlayActivity", "Play: setMaxProgress duration:"
				+ duration);
		totalTimeView.setText(formatTime(duration));
		if (seekBar != null && seekBar.getMax() != duration) {
			seekBar.setMax(duration);
		}
	}

	private void refreshCurrentProgressAndTime() {
		int curProgress = getCurrentPosition();
		// A non-positive position, such as before playback starts, leaves the bar untouched, while
		// the label still shows the formatted value.
		if (curProgress > 0) {
			Logger.print("PlayActivity",
					"refreshCurrentProgressAndTime curProgress:" + curProgress);
			seekBar.setProgress(curProgress);
		}
		currentTimeView.setText(formatTime(curProgress));
	}

	/**
	 * send the message to refresh the currentTIme and progress.
	 */
	private void sendRefreshCurrentProgressMessage() {
		 Logger.print("PlayActivity", "sendRefreshCurrentProgressMessage");
		// Removing first keeps at most one refresh message queued, however many callers ask for
		// one.
		seekHandler.removeMessages(AUTO_REFRESH_PROGRESS);
		seekHandler.sendEmptyMessage(AUTO_REFRESH_PROGRESS);
	}

	/**
	 * send the seek message to hander, and set the isSeek = true for buffer
	 * control.
	 */
	private void sendSeekMessage() {
		// for controlling the buffer show
		isSeek = true;
		// Debounce: each call cancels the pending seek and starts a new 100 ms delay, so rapid
		// releases or touches give one seekTo at the last bar position.
		seekHandler.removeMessages(android.R.attr.action);
		seekHandler.sendEmptyMessageDelayed(
				android.R.attr.action, 100);
	}

	/**
	 * refresh the current progress and time for the player's leftOffset or
	 * rightOffset action.
	 * 
	 * @param isLeft
	 *            left is true
	 */
	private void refreshSeekProgressAndTime(boolean isLeft) {
		 Logger.print("PlayActivity", "PlayTest:refreshSeekProgressAndTime mWillSeekToTime:" + mWillSeekToTime);
		// The bar and label show the target at once, although the player only moves once the seek
		// message runs.
		seekBar.setProgress(mWillSeekToTime);
		currentTimeView.setText(formatTime(mWillSeekToTime));
	}

	/**
         * pause the play when seeking to the position
         */
        protected void pauseForSeek() {
                // Pauses only a view that is playing, and not on one device type or while
                // BaseMediaPlay.bufferSelect is set; in those cases playback continues during the
                // step.
                if (playView != null
                                && playView.isPlaying()
                                && deviceType != DeviceType.DEVICE_S50 
                                && (!"hisense".equalsIgnoreCase("letv"))
                                && !BaseMediaPlay.bufferSelect) {
                        playView.pause();
                }
        }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Logger.print("PlayActivity", "onCreate");
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Created once and kept across later pause and resume cycles.
		if (mLongKeyDown == null) {
			mLongKeyDown = new LongKeyDown(this);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		super.onPrepared(mp);
		// The offsets depend on the duration, which is read here in onPrepared; getLongMoveOffset
		// also sets the long-press interval on mLongKeyDown.
		longMoveOffset = getLongMoveOffset();
		shortMoveOffset = getShortMoveOffset();
	}

	@Override
	public void onTimeDB(String iTime) {
		super.onTimeDB(iTime);
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		return super.onError(mp, what, extra);
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		super.onCompletion(mp);
	}

	@Override
	protected void registerPlayerListeners() {
		super.registerPlayerListeners();
		// Registers this activity so buffered-progress updates arrive in onHandlerMediaProgress.
		playView.setOnSetMediaProgressListener(this);
	}

	@Override
	protected void initControllerView() {
		super.initControllerView();
		DipToPx dipToPx = new DipToPx(this);
		startMarginPx = dipToPx.dipToPx(startMarginDp);
		endMarginPx = dipToPx.dipToPx(endMarginDp);
		timeLabelWidthPx = dipToPx.dipToPx(timeLabelWidthDp);
		// Scroll gestures on this detector go to gestureListener, and the seek bar gets the base
		// class's touch listener.
		gestureDetector = new GestureDetector(this, gestureListener);
        seekBar.setOnTouchListener(new AbstractBasePlayActivity.MouseTouchListener());
	}

	/**
	 * set up the progress control content for the controller showing
	 */
	private void initPlayControlContent() {
		// Builds the controller on demand before setMaxProgress writes to totalTimeView and
		// seekBar.
		if (controllerView == null) {
			initControllerView();
		}
		setMaxProgress();
	}

	@Override
	protected boolean onPlayViewTouch(View v, MotionEvent event) {
		boolean result = true;
		switch (event.getAction()) {
		// Down shows the controller and sets hasPendingState, so the next center-key release is
		// swallowed instead of toggling playback.
		case MotionEvent.ACTION_DOWN:
			showController();
			hasPendingState = true;
			break;
		// Up commits the bar's current position through the debounced seek, but only while the
		// controller is visible.
		case MotionEvent.ACTION_UP:
			if (controllerView.getVisibility() == View.VISIBLE) {
				showControllerAutoHide();
				hasPendingState = true;
				sendSeekMessage();	
			}
			break;
		default:
			result = false;
			break;
		}
		return result;

	}

	@Override
	protected void togglePlayback() {
		super.togglePlayback();
		// If the view is playing, pause it, show the pause view and hide the controller; otherwise
		// resume and show the controller with live progress.
		if (playView.isPlaying()) {
			Logger.print("PlayActivity", "centerKeyFunction pause");
			pausePlay(true);
			showPauseView2(true);
			hideController();
		} else {
			Logger.print("PlayActivity", "centerKeyFunction resume");
			pausePlay(false);
			showPauseView2(false);

			sendRefreshCurrentProgressMessage();
			scheduleUpdate(true);
			showControllerAutoHide();
			initPlayControlContent();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		 Logger.print("PlayActivity", "onKeyDown");
		boolean result = true;
		// ignore the keys while the extra view is showing
		if (isViewVisible(extraView)) {
			return result;
		}
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_LEFT:
		case KeyEvent.KEYCODE_MEDIA_REWIND:
		case KeyEvent.KEYCODE_DPAD_RIGHT:
		case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:

			// Left, right, rewind and fast-forward go to LongKeyDown, which reports back through
			// onShortClick, onLongClick and onShortClickUp.
			result = mLongKeyDown.onKeyDown(keyCode, event);
			break;
		case KeyEvent.KEYCODE_MENU:
			break;
		// Up and down only reveal the controller with live progress; they never seek.
		case KeyEvent.KEYCODE_DPAD_UP:
		case KeyEvent.KEYCODE_DPAD_DOWN:
			sendRefreshCurrentProgressMessage();
			scheduleUpdate(true);
			showControllerAutoHide();
			initPlayControlContent();
			break;
		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}
		return result;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean result = true;
		// ignore the keys while the extra view is showing, except the back keys.
		if (isViewVisible(extraView)
				&& (!(keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE))) {
			return result;
		}
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER:
		case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
		case KeyEvent.KEYCODE_MEDIA_PLAY:
		case KeyEvent.KEYCODE_MEDIA_PAUSE:
			if (!isViewVisible(bufferView)) {
				// Example: a touch down sets hasPendingState, and the next center release while
				// the controller is showing only clears it instead of pausing.
				if (hasPendingState && isControllerShowing()) {
					hasPendingState = false;
				} else {
					togglePlayback();
				}
			}
			break;
		case KeyEvent.KEYCODE_BACK:
		case KeyEvent.KEYCODE_ESCAPE:
			handleBackPressed();
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
		case KeyEvent.KEYCODE_MEDIA_REWIND:
		case KeyEvent.KEYCODE_DPAD_RIGHT:
		case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
			result = mLongKeyDown.onKeyUp(keyCode, event);
			break;
		default:
			result = super.onKeyUp(keyCode, event);
			break;
		}
		return result;
	}

	/**
	 * Examples: 480000 ms gives a 12000 step and a long-press interval of 51; 1200000 gives 30000
	 * with an interval of 100; 2700000 gives 30000; 7200000 gives 54000. A duration of 0 gives a
	 * zero step. With no playView the step stays 20000 and the interval is left alone.
	 */
	public int getLongMoveOffset() {
		int playtime = -1;
		if (playView != null) {

			playtime = duration;
		}
		int offset = 20000;
		if (playtime >= 0) {
			mLongKeyDown.setLongTime(100);
			if (playtime < 600000) {
				offset = playtime / 40;
				mLongKeyDown.setLongTime(51);
			} else if (playtime >= 600000 && playtime < 1800000) {
				offset = playtime / 40;
			} else if (playtime >= 1800000 && playtime < 3600000) {
				offset = 30000;
			} else if (playtime >= 3600000) {
				offset = 54000;
			}
			Logger.print("PlayActivity", "Play:duration = " + duration
					+ ",offset=" + offset);
		}
		return offset;
	}

	public int getShortMoveOffset() {
		return 20000;
	}

	@Override
	public boolean onShortClick(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT
				|| keyCode == KeyEvent.KEYCODE_MEDIA_REWIND) {
			onkeyDownLeft(shortMoveOffset);
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
				|| keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) {
			onkeyDownRight(shortMoveOffset);
		}
		return true;
	}

	@Override
	public boolean onLongClick(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT
				|| keyCode == KeyEvent.KEYCODE_MEDIA_REWIND) {
			onkeyDownLeft(longMoveOffset);
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
				|| keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) {
			onkeyDownRight(longMoveOffset);
		}
		return true;
	}

	@Override
	public boolean onShortClickUp(int keyCode, KeyEvent event) {
		// Both directions post the same release message, and the handler ignores the attached
		// offset for that code.
		if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT
				|| keyCode == KeyEvent.KEYCODE_MEDIA_REWIND) {
			onkeyDownLeftUp(shortMoveOffset);
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
				|| keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) {
			onkeyDownLeftUp(shortMoveOffset);
		}
		return true;
	}

	protected boolean onkeyDownLeftUp(int longMoveOffset) {
		Logger.print("PlayActivity", "Play:onkeyDownLeftUp");
		// Removing the pending release first keeps only one queued.
		seekHandler.removeMessages(android.R.attr.colorBackground);
		Message msg = seekHandler.obtainMessage();
		msg.obj = longMoveOffset;
		msg.what = android.R.attr.colorBackground;
		seekHandler.sendMessage(msg);
		return true;
	}

	private boolean onkeyDownRight(int longMoveOffset) {
		Logger.print("PlayActivity", "Play:onkeyDownRight=" + longMoveOffset);
		// Removing the pending step first means steps posted faster than the handler runs replace
		// each other instead of adding up.
		seekHandler.removeMessages(android.R.attr.targetClass);
		Message msg = seekHandler.obtainMessage();
		msg.obj = longMoveOffset;
		msg.what = android.R.attr.targetClass;
		seekHandler.sendMessage(msg);
		return true;
	}

	private boolean onkeyDownLeft(int longMoveOffset) {
		Logger.print("PlayActivity", "Play:onkeyDownLeft=" + longMoveOffset);
		seekHandler.removeMessages(android.R.attr.colorForeground);
		Message msg = seekHandler.obtainMessage();
		msg.obj = longMoveOffset;
		msg.what = android.R.attr.colorForeground;
		seekHandler.sendMessage(msg);
		return true;
	}

	@Override
	public void onHandlerMediaProgress(int progress) {
		if (seekBar != null) {
			mSecondProgress = progress;
			 Logger.print("PlayActivity", "onHandlerMediaProgress:mSecondProgress" +
			 mSecondProgress);
			seekBar.setSecondaryProgress(mSecondProgress);
		}
	}
	
	private void handlerSeekAndPause(){
		// Calls showBuffer(false, 0) while the pause view shows, unless a seek is pending whose
		// target lies below the buffered position.
		if ((!isSeek || mWillSeekToTime >= seekBar.getSecondaryProgress()) && isPauseShowing()) {
			showBuffer(false, 0);
		}
	}
	
	@Override
	public void onNeedBuffer() {
		handlerSeekAndPause();
		super.onNeedBuffer();
	}

	@Override
	public void onBufferUpdating(int percent) {
		handlerSeekAndPause();
		super.onBufferUpdating(percent);
	}

	@Override
	public void onHideBuffer() {
		super.onHideBuffer();
	}

	@Override
	public void onBufferOver() {
		super.onBufferOver();
	}

	@Override
	public void onSeekComplete(MediaPlayer mp) {
		isSeek = false;
		// After a seek, a player that is not playing is started again, which undoes the pause from
		// pauseForSeek.
		if (null != mp && !mp.isPlaying() && playView != null) {
			playView.start(mp);
		}
	}

	@Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean isChanged) {

        }

	/**
	 * Maps progress to an x position along the bar. Example: left 50, width 1000 and progress
	 * 300000 of 600000 give x = 550. The position is -1 when the duration or width is not known.
	 */
	private void dealProgressChanged(SeekBar bar, int progress,
			boolean isChanged) {
		Logger.print("PlayActivity", "dealProgressChanged progress="+ progress + "==sPlayOpt1=" + startMarginPx + "="
				+ endMarginPx + "=" + timeLabelWidthPx);
		int duration = playView.getDuration();
		if (playView != null && duration > 0 && seekBar.getWidth() > 0) {
			float x = seekBar.getLeft() + 
					(((float) progress / duration) * seekBar.getWidth());
			iTimeUpX = x;
			setTimeTextViewLocaton(iTimeUpX, progress);
		} else {
			iTimeUpX = -1;
			setTimeTextViewLocaton(iTimeUpX, progress);
		}
	}

	private void setTimeTextViewLocaton(float x, int progress) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) currentTimeView
				.getLayoutParams();
		// The label's left edge sits timeLabelWidthPx to the left of the mapped x.
		params.leftMargin = (int) (x - timeLabelWidthPx);
		Logger.print("PlayActivity", "setTimeTextViewLocaton progress=" + progress + "=" + x);
		// The label is hidden for progress of 100 ms or less, or when the position is unknown
		// (-1).
		if (progress > 100 && x != -1) {
			if (progress > 100
					&& currentTimeView.getVisibility() == View.GONE) {
				refreshTimLayPms(params);
				currentTimeView.setVisibility(View.VISIBLE);
			} else {
				refreshTimLayPms(params);
			}
		} else {
			currentTimeView.setVisibility(View.GONE);
		}
	}

	private void refreshTimLayPms(
			RelativeLayout.LayoutParams params) {
		int seekBarWidth = seekBar.getWidth();
		// A margin below startMarginPx is pinned to it. A margin past the bar width minus
		// endMarginPx hides the total-time label so the two labels don't overlap; otherwise the
		// total-time label is shown.
		if (params.leftMargin < startMarginPx) {
			if (totalTimeView.getVisibility() == View.GONE) {
				totalTimeView.setVisibility(View.VISIBLE);
			}
			params.leftMargin = startMarginPx;
		} else if (params.leftMargin > seekBarWidth - endMarginPx) {
			totalTimeView.setVisibility(View.GONE);
		} else {
			if (totalTimeView.getVisibility() == View.GONE) {
				totalTimeView.setVisibility(View.VISIBLE);
			}
		}
		currentTimeView.setLayoutParams(params);
	}
	
	@Override
	protected void onBufferStart() {
		super.onBufferStart();
	}
}
