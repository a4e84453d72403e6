/*
 * Abstract subclass of Android's MediaPlayer that opens a stream and relays buffering, progress
 * and end-of-video events to listeners. openVideo resets the buffer percentage and sets the data
 * source, adding a first-seek header when asked. It then applies device-specific prepare and
 * buffer parameters and starts prepareAsync. The handler turns message codes 101 to 105 into
 * listener calls and keeps bufferingFlag in step with need-buffer and buffer-over messages.
 * handleTailJump compares the playback position with the listener's tail time, warning five
 * seconds early and then firing the tail action. Subclasses supply getBuffered and both
 * getSpeedForBuffer overloads.
 */
package com.letv.tv.player.core.mediaplayer;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.letv.core.log.Logger;
import com.letv.core.utils.DevicesUtils;
import com.letv.core.utils.SystemUtil;
import com.letv.core.utils.TimeUtils;
import com.letv.tv.player.core.Interface.OnBufferChangeListener;
import com.letv.tv.player.core.Interface.OnGetCurrentSpeedListener;
import com.letv.tv.player.core.Interface.OnGetStreamListener;
import com.letv.tv.player.core.Interface.OnHandlerNonetListener;
import com.letv.tv.player.core.Interface.OnJumpViewHeadandTailListener;
import com.letv.tv.player.core.Interface.OnSetMediaProgressListener;
import com.letv.tv.player.core.Interface.UpdateTimeListener;

import java.io.IOException;
import java.util.HashMap;

public abstract class BaseMediaPlay extends android.media.MediaPlayer implements
		BaseMediaPlayerInteface {
	private final String TAG1 = "TvClientPlayer";
	protected int screenWidth = 0;
	/**
	 * Fallback rate that openVideo keeps when playmode is -1.
	 */
	protected int streamrate = 585;
	protected int altWidth = 0;
	protected int defaultWidth = 0;
	/**
	 * These values and the keys 9500 and 9501 are only handed to setParameter inside openVideo.
	 */
	private static final int PREPARETIMEOLD = 1;
	private static final int PREPARETIME = 1000;
	private static final int BUFFERTIME = 500;
	private static final int PREPARE_TIME = 9500;
	private static final int BUFFER_TIME = 9501;
	/**
	 * Codes dispatched by handler; progress and buffer-updating messages must carry an Integer in
	 * obj.
	 */
	protected final int progressMessage = 101;
	protected final int bufferOverMessage = 102;
	protected final int needBufferMessage = 103;
	protected final int bufferUpdatingMessage = 104;
	protected final int hideBufferMessage = 105;
	/**
	 * Static, so one switch covers every instance; when false, handleTailJump does nothing.
	 */
	private static boolean offOrOnHead = true;
	/**
	 * While true, handleTailJump skips all tail checks.
	 */
	protected boolean seekTailFlag = false;
	/**
	 * Set when the tail time is reached, which stops further tail checks until it is reset.
	 */
	protected boolean overFlag = false;
	/**
	 * Set when the five-second warning fires, and cleared once the position is back before that
	 * window, so the warning can fire again.
	 */
	protected boolean preOverFlag = false;
	private int currentplaypos = 0;
	private OnCompletionListener mCompletionListener;
	private int mCurrentBufferPercentage = 0;
	/**
	 * Raised by need-buffer messages and lowered by buffer-over messages, but only when a buffer
	 * listener is registered.
	 */
	protected boolean bufferingFlag = false;
	public static int CAN_PLAY_MIN_TIME_LIVE = 15;// 进入播放器缓冲到多少后可以播放,单位：秒
	public static final int CAN_PLAY_MIN_TIME = 5;// 播放器中卡顿后缓冲多少后可以开继续播放,单位：秒
	public static final int MUST_BUFFERING_MIN_TIME = 1;// 播放器中卡顿时必须显示buffer的最小时间，单位：秒
	private OnSetMediaProgressListener onSetMediaProgressListener;
	private OnGetCurrentSpeedListener onGetCurrentSpeedListener;
	private OnGetStreamListener onGetStreamListener;
	private OnHandlerNonetListener onHandlerNonetListener;
	private OnJumpViewHeadandTailListener onJumpViewHeadandTailListener;
	protected OnBufferChangeListener bufferChangeListener;
	/**
	 * Static and sticky: openVideo re-runs the device check only while this is false, and never
	 * sets it back to false.
	 */
	public static boolean bufferSelect = false;
	private OnBufferingUpdateListener eBufferingUpdateListener;
	protected UpdateTimeListener updateTimeListener;
	/**
	 * Cleared by every openVideo call.
	 */
	public static boolean isStart = false;

	public static boolean isOffOrOnHead() {
		return offOrOnHead;
	}

	public static void setOffOrOnHead(boolean offOrOnHead) {
		BaseMediaPlay.offOrOnHead = offOrOnHead;
	}

	public boolean isIsseekTail() {
		return seekTailFlag;
	}

	public void setIsseekTail(boolean isseekTail) {
		this.seekTailFlag = isseekTail;
	}

	public boolean isIsover() {
		return overFlag;
	}

	public void setIsover(boolean isover) {
		this.overFlag = isover;
	}

	public boolean isIspreover() {
		return preOverFlag;
	}

	public void setIspreover(boolean ispreover) {
		this.preOverFlag = ispreover;
	}

	public OnHandlerNonetListener getOnHandlerNonetListener() {
		return onHandlerNonetListener;
	}

	public void setOnHandlerNonetListener(
			OnHandlerNonetListener onHandlerNonetListener) {
		this.onHandlerNonetListener = onHandlerNonetListener;
	}

	public OnGetStreamListener getOnGetStreamListener() {
		return onGetStreamListener;
	}

	public void setOnGetStreamListener(OnGetStreamListener onGetStreamListener) {
		this.onGetStreamListener = onGetStreamListener;
	}

	public UpdateTimeListener getOnUpdatetime() {
		return updateTimeListener;
	}

	public void setOnUpdatetime(UpdateTimeListener onUpdatetime) {
		this.updateTimeListener = onUpdatetime;
	}

	public OnGetCurrentSpeedListener getOnGetCurrentSpeedListener() {
		return onGetCurrentSpeedListener;
	}

	public void setOnGetCurrentSpeedListener(
			OnGetCurrentSpeedListener onGetCurrentSpeedListener) {
		this.onGetCurrentSpeedListener = onGetCurrentSpeedListener;
	}

	public OnSetMediaProgressListener getOnSetMediaProgressListener() {
		return onSetMediaProgressListener;
	}

	public void setOnSetMediaProgressListener(
			OnSetMediaProgressListener onSetMediaProgressListener) {
		this.onSetMediaProgressListener = onSetMediaProgressListener;
	}

	public OnJumpViewHeadandTailListener getOnJumpViewHeadandTailListener() {
		return onJumpViewHeadandTailListener;
	}

	public void setOnJumpViewHeadandTailListener(
			OnJumpViewHeadandTailListener onJumpViewHeadandTailListener) {
		this.onJumpViewHeadandTailListener = onJumpViewHeadandTailListener;
	}

	public boolean isIsbuffering() {
		return bufferingFlag;
	}

	public void setIsbuffering(boolean isbuffering) {
		this.bufferingFlag = isbuffering;
	}

	public int getStreamrate() {
		return streamrate;
	}

	public void setStreamrate(int streamrate) {
		this.streamrate = streamrate;
	}

	public OnCompletionListener getmCompletionListener() {
		return mCompletionListener;
	}

	public void setmCompletionListener(OnCompletionListener mCompletionListener) {
		this.mCompletionListener = mCompletionListener;
	}

	public int getmCurrentBufferPercentage() {
		return mCurrentBufferPercentage;
	}

	public void setmCurrentBufferPercentage(int mCurrentBufferPercentage) {
		this.mCurrentBufferPercentage = mCurrentBufferPercentage;
	}

	public OnBufferChangeListener getOnBufferchangelistener() {
		return bufferChangeListener;
	}

	public void setOnBufferchangelistener(
			OnBufferChangeListener onBufferchangelistener) {
		this.bufferChangeListener = onBufferchangelistener;
	}

	public abstract void getSpeedForBuffer(final int time, final int size,
			boolean serverOnline);

	public abstract void getSpeedForBuffer(final int time,
			boolean serverOnline);

	/**
	 * Bound to the looper of the thread that constructs this player, so listener calls run on that
	 * thread.
	 */
	protected Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int buffer = 0;
			switch (msg.what) {
			case progressMessage:
				// A null or non-Integer obj makes this cast or unboxing throw.
				int progress = (Integer) msg.obj;
				if (onSetMediaProgressListener != null) {
					onSetMediaProgressListener.onHandlerMediaProgress(progress);
				}
				break;
			case bufferOverMessage:
				// With no buffer listener the message is dropped and bufferingFlag is left
				// unchanged.
				if (bufferChangeListener != null) {
					bufferingFlag = false;
					bufferChangeListener.onBufferOver();
				}
				break;
			case needBufferMessage:
				if (bufferChangeListener != null) {
					bufferingFlag = true;
					bufferChangeListener.onNeedBuffer();
				}
				break;
			case hideBufferMessage:
				if (bufferChangeListener != null) {
					bufferChangeListener.onHideBuffer();
				}
				break;
			case bufferUpdatingMessage:
				buffer = (Integer) msg.obj;
				if (bufferChangeListener != null) {
					bufferChangeListener.onBufferUpdating(buffer);
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Maps seconds buffered to a 0-99 percentage of CAN_PLAY_MIN_TIME; it never reports 100.
	 */
	public static int getBufferProgress(float buffertime) {
		// The cast binds before the multiply, so fractional seconds are dropped first: 2.7 gives 2
		// * 100 / 5 = 40, and 6 gives 120, which is clamped to 99.
		int progress = (int) buffertime * 100 / CAN_PLAY_MIN_TIME;
		if (progress < 0) {
			progress = 0;
		}
		if (progress > 99) {
			progress = 99;
		}
		return progress;
	}

	/**
	 * Needs the player in its idle state, since it calls setDataSource; preparation finishes
	 * asynchronously after prepareAsync, not when this method returns.
	 */
	public void openVideo(Uri mUri, boolean isFirstSeek, int firstSeekPos,
			int playmode, Context context) throws IOException,
			IllegalArgumentException {
		// Clears any percentage left from a previous video.
		setmCurrentBufferPercentage(0);
		if (!bufferSelect) {
			bufferSelect = DevicesUtils.isUI30orHigher()
					&& DevicesUtils.isSetLevel();
		}
		if (isFirstSeek) {
			// firstSeekPos is in milliseconds and is sent as the first-seek header; the log
			// divides it by 1000 for display.
			HashMap<String, String> headers = new HashMap<String, String>();
			headers.put("first-seek", String.valueOf(firstSeekPos));
			this.setDataSource(context, mUri, headers);
			Logger.print(TAG1,
					"set first-seek when open video, pos: "
							+ TimeUtils.getDuration(firstSeekPos / 1000));
		} else {
			this.setDataSource(context, mUri);
		}
		isStart = false;
		Logger.print(TAG1, "MP, setDataSource: " + mUri.toString());
		// Applies only on API 21 or below 19, and only when isOtherDevice is false; API 19, 20 or
		// 22, for example, sets nothing.
		if ((SystemUtil.getAndroidSDKVersion() == 21 && !DevicesUtils
				.isOtherDevice())
				|| (SystemUtil.getAndroidSDKVersion() < 19 && !DevicesUtils
						.isOtherDevice())) {
			// With bufferSelect both keys are set, to 1000 and 500; otherwise only the prepare key
			// is set, with value 1.
			if (bufferSelect) {
				this.setParameter(PREPARE_TIME, PREPARETIME);
				this.setParameter(BUFFER_TIME, BUFFERTIME);
			} else {
				this.setParameter(PREPARE_TIME, PREPARETIMEOLD);
			}
		}
		this.setAudioStreamType(AudioManager.STREAM_MUSIC);
		this.setScreenOnWhilePlaying(true);

		// A playmode of -1 keeps the current rate, 585 unless changed; any other value, such as
		// 1300, replaces it.
		int videoStreamRate = playmode == -1 ? getStreamrate() : playmode;
		this.setStreamrate(videoStreamRate);
		// try to contact the media server
		prepareAsync();
	}

	/**
	 * Meant for repeated calls during playback; each call fires the tail action, fires the early
	 * warning, or re-arms the warning.
	 */
	protected void handleTailJump() {
		// Without a listener tailTime stays 0, so the tailTime > 0 test skips everything.
		int tailTime = 0;
		if (onJumpViewHeadandTailListener != null) {
			tailTime = onJumpViewHeadandTailListener.getTailTime();
		}
		if (isOffOrOnHead() && !seekTailFlag && !overFlag) {
			// Example with a tail of 600000 ms: position 596000 fires handlerTailMessage once, and
			// 600000 or later sets overFlag and fires handlerTail. Seeking back to 590000 clears
			// preOverFlag.
			if (tailTime > 0) {
				if (tailTime <= getCurrentPosition()) {
					overFlag = true;
					if (getOnJumpViewHeadandTailListener() != null) {
						getOnJumpViewHeadandTailListener().handlerTail();
					}
				} else if (!preOverFlag
						&& tailTime - 5 * 1000 <= getCurrentPosition()) {
					preOverFlag = true;
					if (getOnJumpViewHeadandTailListener() != null) {
						getOnJumpViewHeadandTailListener()
								.handlerTailMessage();
					}
				} else if (tailTime - 5 * 1000 > getCurrentPosition()) {
					preOverFlag = false;
				}
			}
		}
	}

	/**
	 * The vendor framework's MediaPlayer.setParameter(int, int) (prepare and buffer times), called
	 * only on API 21 or below 19; this framework has no such parameters, so nothing is set.
	 */
	public boolean setParameter(int key, int value) {
		// Returns false for every key; openVideo ignores the result.
		Logger.print(TAG1, "setParameter " + key + "=" + value + ": not supported here");
		return false;
	}
}
