/*
 * Runs two kinds of timing on one background thread named "timer", shared through static fields:
 * countdowns, which are keyed by a message what and call a TimeUp callback when they fire, and a
 * clock that adds a step to mCurrentTime at each step interval. ensureHandler builds the thread
 * and handler if stopAllTimer has torn them down, so the start methods work after a full stop.
 * Callbacks run on the timer thread, not the main thread.
 */
package com.letv.tv.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.letv.core.log.Logger;
import com.letv.core.utils.TimeUtils;

import java.util.Date;

/**
 * Name: BackPlayTimerUtils -TODO：计时器
 */
public class BackPlayTimerUtils {

	private static Logger logger = new Logger("BackPlayTimerUtils");

	/**
	 * Used as the message what of the clock; handleMessage sends every other what to the countdown
	 * branch, so countdown ids must differ from this value.
	 */
	protected static final int TIMING = android.R.attr.action;

	/**
	 * Clock time in epoch milliseconds; 0 means not set yet.
	 */
	private static long mCurrentTime = 0;

	private static BackPlayTimerUtils timerUtils = new BackPlayTimerUtils();

	private static HandlerThread ht;

	private static TimeHandler mHandler;

	private BackPlayTimerUtils() {
		if (null == mHandler) {
			synchronized (BackPlayTimerUtils.class) {
				if (null == mHandler) {
					if (null == ht) {
						ht = new HandlerThread("timer");
						ht.start();
					}
					mHandler = new TimeHandler(ht.getLooper());
				}
			}
		}
	}

	public static BackPlayTimerUtils getInstance() {
		return timerUtils;
	}

	/**
	 * Double-checked under the class lock so that only one thread and handler are created.
	 */
	private void ensureHandler() {
		if (null == mHandler) {
			synchronized (BackPlayTimerUtils.class) {
				if (null == mHandler) {
					if (null == ht) {
						ht = new HandlerThread("timer");
						ht.start();
					}
					mHandler = new TimeHandler(ht.getLooper());
				}
			}
		}
	}

	public interface TimeUp {
		public void doTimeUp();
	}

	public void startCountDown(int what, int seconds, TimeUp timeUp) {
		ensureHandler();
		// Removing a pending message with the same what restarts that countdown instead of adding
		// a second one.
		mHandler.removeMessages(what);
		Message message = mHandler.obtainMessage(what);
		message.obj = timeUp;
		// The value is passed straight to sendMessageDelayed, which takes milliseconds.
		mHandler.sendMessageDelayed(message, seconds);
	}

	public static void stopCountDown(int what) {
		if (null != mHandler) {
			mHandler.removeMessages(what);
		}
	}

	/**
	 * 是否暂停
	 */
	private boolean isPause = false;

	/**
	 * startTimer TODO：启动计时器
	 * 
	 * @param startTime
	 */
	public void startTimer(long startTime, long millis) {
		ensureHandler();
		isPause = false;
		mCurrentTime = startTime;
		logger.info("startTimer, beginTime:"
				+ TimeUtils.longToStr(mCurrentTime));
		// The first tick is sent at once, so the clock adds one step right away: with start T and
		// a step of 1000, it reads T+1000 at once, then T+2000 a second later.
		Message message = mHandler.obtainMessage(TIMING);
		message.obj = millis;
		mHandler.removeMessages(TIMING);
		mHandler.sendMessage(message);
	}

	/**
	 * stopCurrentTimer TODO：停止计时任务
	 */
	public static void stopCurrentTimer() {
		if (null != mHandler) {
			mHandler.removeMessages(TIMING);
		}
	}

	/**
	 * getCurrentTimer TODO：获取当前时间
	 * 
	 * @return
	 */
	public static long getCurrentTimer() {
		// When no clock has been started, this falls back to the current wall time and stores it.
		if (0 == mCurrentTime) {
			mCurrentTime = (new Date()).getTime();
		}
		return mCurrentTime;
	}

	/**
	 * stopAllTimer TODO:停止所有计时任务
	 */
	public static void stopAllTimer() {
		logger.info("stopAllTimer");
		if (null != mHandler) {
			mHandler.removeCallbacksAndMessages(null);
		}
		try {
			if (null != ht) {
				// the looper must stop, otherwise join() never returns
				ht.quit();
				ht.join();
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// Clearing both fields lets ensureHandler rebuild them on the next start.
		ht = null;
		mHandler = null;
	}

	/**
	 * setPause TODO：设置暂停
	 * 
	 * @param flag
	 */
	public void setPause(boolean flag) {
		// Pausing only stops the next tick from being scheduled; setting it back to false does not
		// restart the clock, and startTimer has to be called again.
		isPause = flag;
	}

	/**
	 * Name: TimeHandler TODO:定时器
	 */
	private class TimeHandler extends Handler {
		public TimeHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case TIMING:

				long millis = (Long) msg.obj;
				mCurrentTime += millis;
				logger.info("mCurrentTime:" + TimeUtils.longToStr(mCurrentTime));
				// Each tick schedules the next one, so the clock runs until it is paused, stopped,
				// or torn down.
				if (!isPause) {
					Message message = obtainMessage(TIMING);
					message.obj = millis;
					removeMessages(TIMING);
					sendMessageDelayed(message, millis);
				}
				break;

			default:
				// Countdown messages carry their callback in obj; a null callback is skipped.
				TimeUp timeUp = (TimeUp) msg.obj;
				if (null != timeUp) {
					timeUp.doTimeUp();
				}
				break;
			}

		}
	}
}
