package com.letv.tv.ad.util;

import android.os.Handler;
import android.os.Message;

import com.letv.core.log.Logger;

/**
 * Polls the listener's player position every 200 ms on a Handler while started, and calls
 * onPlaying once the position has moved more than 30 from the first positive reading. start and
 * stop do nothing when the monitor is already in that state. setListener must come before start,
 * because every tick reads the listener.
 */
public class PlayerStatusMonitor {
	
	private final String TAG = "PlayerStatusMonitor";
	
	/** 是否开始监听*/
	private boolean isStarted = false;
	
	private final int MSG_TIMER = 0;
	
	private final int TIMER_DELAY_TIME = 200;
	
	private final Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			if(isStarted){
				onTimer();
				// Checked again because onPlaying may call stop; without this check the loop would
				// reschedule after being stopped.
				if(isStarted){
					handler.sendEmptyMessageDelayed(MSG_TIMER, TIMER_DELAY_TIME);
				}
			}
		}
	};
	
	public void start(){
		if(!isStarted){
			Logger.print(TAG, "start");
			isStarted = true;
			handler.removeMessages(MSG_TIMER);
			handler.sendEmptyMessageDelayed(MSG_TIMER, TIMER_DELAY_TIME);
			// Resets the baseline so each run takes a fresh first reading.
			lastPlayerPosition = -1;
		}		
	}
	
	public void stop(){
		if(isStarted){
			Logger.print(TAG, "stop");
			isStarted = false;
			handler.removeMessages(MSG_TIMER);
		}
	}
	
	private int lastPlayerPosition;
	private void onTimer(){
		Logger.print(TAG, "onTimer");
		// A baseline of 0 or less is sampled again on each tick. Once positive it is kept, so with
		// a baseline of 1000, readings of 1031 and then 1040 each trigger onPlaying.
		if(lastPlayerPosition > 0){
			if(Math.abs(listener.getPlayerPositon() - lastPlayerPosition) > 30){
				listener.onPlaying();
			}
		} else {
			lastPlayerPosition = listener.getPlayerPositon();
		}
	}

	private PlayerStatusMonitorListener listener;
	public void setListener(PlayerStatusMonitorListener playerStatusMonitorListener){
		this.listener = playerStatusMonitorListener;
	}
	
	/**
	 * 播放器状态监听回调接口
	 */
	public interface PlayerStatusMonitorListener{
		public void onPlaying();
		public int getPlayerPositon();
	}
}
