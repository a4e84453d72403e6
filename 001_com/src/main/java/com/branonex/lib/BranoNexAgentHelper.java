/*
 * Singleton that turns SDK event objects into actions: disposeEvent checks the event's type and
 * calls the handler for init, log level, start or pause. Init keeps the context and app key and
 * starts one-time registration, and each start event launches a fresh StartProgramAsyn with those
 * values, so init must come first or null values are passed on. Start and pause both lock on the
 * static play-state object and stop the running task while its flag says audio should play. Pause
 * then hands the pause listener a reply built from the last task.
 */
package com.branonex.lib;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;

import com.branonex.lib.branonexEvent.ProgramPauseEvent;
import com.branonex.lib.branonexEvent.ProgramPauseEventListener;
import com.branonex.lib.branonexEvent.BranoNexInitEvent;
import com.branonex.lib.branonexEvent.BranoNexLogEvent;
import com.branonex.lib.branonexEvent.StarProgramEventListener;
import com.branonex.lib.branonexEvent.StartProgramEvent;
import com.branonex.lib.utils.SoundInkTVSDKLog;

public class BranoNexAgentHelper {
	/**
	 * 日志标识
	 */
	private static final String LOG_TAG = "BranoNexAgent:";
	
	/**
	 * 合作需要TV提供的appinTVkey
	 */
	private static String APP_KEY;
	
	/**
	 * 保持APP后台唤醒锁,防止出现锁屏问题
	 */
	private PowerManager.WakeLock mWakelock;
	Handler messageHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};
	/** 全局变量转换 */
	private Context mContext;
	private Object mObjectEvent;


	/**
	 * Listeners are passed to each task when it is created, so replacing one later affects only
	 * tasks started afterwards.
	 */
	private StarProgramEventListener mStarProgramEventListener;
	private ProgramPauseEventListener mProgramPauseEventListener;

	/**
	 * 闪播控制状态类
	 */
	private static BranoNexPlayState mBranoNexPlayState = new BranoNexPlayState();
	
	/**
	 * Last task launched; it is kept after it finishes so a pause can build its reply from the
	 * code and buffer that task produced.
	 */
	private StartProgramAsyn mStartProgramAsyn;
	
	private static final BranoNexAgentHelper mBranoNexAgentHelper = new BranoNexAgentHelper();

	/**
	 * HANDLER 定时回调
	 */
	private interface SchedulePlayConstants {
		int SCHEDULE_PLAY_INTERVAL = 900000;
		int SCHEDULE_PLAY_MSG = 0x1001;
	}
	
	
	public static BranoNexAgentHelper getInstance(){
		return mBranoNexAgentHelper;
	}

	/**
	 * 设置闪播服务开始监听事件回调函数
	 * @param mStarProgramEventListener
	 */
	public void setStartProgramEventListener(StarProgramEventListener mStarProgramEventListener){
		this.mStarProgramEventListener = mStarProgramEventListener;
	}

	/**
	 * 设置闪播服务停止监听事件回调函数
	 * @param mProgramPauseEventListener
	 */
	public void setProgramPauseEventListener(ProgramPauseEventListener mProgramPauseEventListener){
		this.mProgramPauseEventListener = mProgramPauseEventListener;
	}
	
	protected void notifyBufferReady() {

	}
	
	/**
	 * 处理事件
	 */
	public void disposeEvent(Object objEvent) {
		// 处理指令
		if (objEvent != null)
			try {
				// These are independent checks rather than else-if; any exception from a handler
				// is printed and swallowed, so the caller never sees it.
				if (objEvent instanceof BranoNexInitEvent) {
					executePostBranoNexInitEventEvent((BranoNexInitEvent) objEvent);
				}

				if (objEvent instanceof BranoNexLogEvent) {
					executePostBranoNexLogEvent((BranoNexLogEvent) objEvent);
				}

				if (objEvent instanceof StartProgramEvent) {
					executePostStartProgramEvent((StartProgramEvent) objEvent);
				}

				if (objEvent instanceof ProgramPauseEvent) {
					executePostPauseProgramEvent();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
	}

	/**
	 * 执行sdk初始化事件
	 * @param tvEvent
	 */
	private void executePostBranoNexInitEventEvent(
			BranoNexInitEvent tvEvent) {
		try {
			mContext = tvEvent.mContext;
			Preferences.initialize(mContext);
			reset();
			// Read each time a task is created, so a later init changes the key only for tasks
			// started after it.
			APP_KEY = tvEvent.appKey;
			// Registration happens only on the first init in the process; later inits just log.
			BranoNexRegisterHelper.register(mContext);
			HttpApiCatchMi.userAgentSuffix = tvEvent.appPackageName;
			SoundInkTVSDKLog.insertLog(LOG_TAG + ":app_key:" + tvEvent.appKey, 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 执行闪播服务开始功能(如果在播放，先停止之前播放)
	 */
	private void executePostStartProgramEvent(StartProgramEvent starProgramEvent) {
		synchronized (mBranoNexPlayState) {
			reset();
			// Stop must come first: it cancels the old task only while the flag is true, and the
			// flag is set true again below once the new task is running.
			stopProgramEvent();
			executeStartProgramEvent(starProgramEvent);
			mBranoNexPlayState.setAudioTrackShouldPlay(true);
			SoundInkTVSDKLog.insertLog(LOG_TAG + ": receive posted StartProgramEvent"+ starProgramEvent, 1);
			
		}
	}
	
	/**
	 * 停止闪播服务播放
	 */
	private void executePostPauseProgramEvent() {
		synchronized (mBranoNexPlayState) {
			reset();
			stopProgramEvent();
			// If the last task was stopped before its wave was generated, the reply carries a null
			// buffer.
			sendCallBackProgramPauseLisener();
			SoundInkTVSDKLog.insertLog(LOG_TAG + ": receive posted ProgramPauseEvent"+ mObjectEvent, 1);
		}
	}
	
	/**
	 * 回调节目暂停监听
	 */
	private void sendCallBackProgramPauseLisener(){
		
		if(mProgramPauseEventListener != null&&mStartProgramAsyn != null){
			mProgramPauseEventListener.onProgramPauseEventFinish(mStartProgramAsyn.buildReply());
		}
	}

	/**
	 * 设置日志级别
	 * @param objEvent
	 */
	private void executePostBranoNexLogEvent(BranoNexLogEvent objEvent) {
		SoundInkTVSDKLog.setLogPriority(objEvent.getLogPriority());
	}

	/**
	 * 用于资源释放的方法
	 */
	public void realase() {
		if (mWakelock != null) {
			mWakelock.release();
			// Cleared so a second call does not release the lock again and a new lock can be
			// acquired.
			mWakelock = null;
		}
		SoundInkTVSDKLog.insertLog(LOG_TAG + ":audiotrack STOP", 1);
		reset();
		SoundInkTVSDKLog.insertLog(LOG_TAG + ":branoNex service is destroy",1);
	}

	void reset() {
	}
	
	/**
	 * 停止后台播放服务
	 */
	private void stopProgramEvent() {
		// When the flag is already false, as after a pause, nothing is cancelled or released.
		if (mBranoNexPlayState.isAudioTrackShouldPlay()) {
			mBranoNexPlayState.setAudioTrackShouldPlay(false);
			if(mStartProgramAsyn!=null){
				// A cancelled AsyncTask skips onPostExecute, so an unfinished old task sends no
				// success or error callback and queues no playback.
				mStartProgramAsyn.cancel(true);
				AudioPlayer.getInstance().release();
			}	
		}
	}

	/**
	 * 执行后台服务并返回Reply回调
	 * @param starProgramEvent
	 */
	private void executeStartProgramEvent(StartProgramEvent starProgramEvent) {
		this.mStartProgramAsyn = new StartProgramAsyn(mContext, starProgramEvent,APP_KEY,mStarProgramEventListener);
		mStartProgramAsyn.execute();
		
		
	}

	private void accquireCPU() {
		if (mContext != null && mWakelock == null) {
			PowerManager pm = (PowerManager) mContext
					.getSystemService(Context.POWER_SERVICE);
			this.mWakelock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
					"branonex_service");
			mWakelock.acquire();
		}
	}



}
