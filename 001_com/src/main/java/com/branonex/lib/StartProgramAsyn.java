/*
 * Carries out one start request. The background step sends the program's fields and the app key to
 * the server through HttpApiCatchMiV and parses an integer code from the JSON reply. On the main
 * thread that code is turned into wave samples, and the listener gets either a success reply or an
 * error state. A success message then makes the shared AudioPlayer restart with the samples. The
 * code and buffer stay in fields after the task ends, because the helper later calls buildReply
 * for its pause callback.
 */
package com.branonex.lib;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.branonex.lib.error.ClassParseException;
import com.branonex.lib.error.ClasssException;
import com.branonex.lib.error.ErrorException;
import com.branonex.lib.branonexEvent.BranoNexReply;
import com.branonex.lib.branonexEvent.StarProgramEventListener;
import com.branonex.lib.branonexEvent.StartProgramErrorState;
import com.branonex.lib.branonexEvent.StartProgramEvent;
import com.branonex.lib.utils.SoundInkTVSDKLog;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

class StartProgramAsyn extends AsyncTask<Void, Void, String> {

	private static final String TAG = "StartProgramAsyn";
	/**
	 * 传过来的是否取消AsynTask
	 */
	private boolean isOnCancelled;

	private HttpApiCatchMiV http;
	/** 服务器返回的Json */
	private String resultJson;
	/** 服务器返回的错误信息 */
	private String errorMsg;
	/** 错误的状态码 */
	private int errorStateCode;

	/** 客户端上下文 */
	private Context context;

	/**
	 * 合作用的TVkey
	 */
	private String appInTVkey;

	/**
	 * 服务器返回的applycode 用于调用波形文件和回调中
	 */
	private int applyCode;
	private short[] buffer;
	private StartProgramEvent mTVProgramAgent;

	private StarProgramEventListener mStarProgramEventListener;



	/**
	 * 创建开始节目任务
	 * @param context
	 * @param mTVProgramAgent
	 * @param appInTVkey
	 * @param mStarProgramEventListener
	 */
	StartProgramAsyn(Context context,StartProgramEvent mTVProgramAgent,String appInTVkey,StarProgramEventListener mStarProgramEventListener) {
		super();
		this.context = context;
		this.http = new HttpApiCatchMiV(context);
		this.mTVProgramAgent=mTVProgramAgent;
		this.appInTVkey=appInTVkey;
		this.mStarProgramEventListener=mStarProgramEventListener;

	}
	@Override
	protected void onPreExecute() {
		isOnCancelled = false;
	}

	@Override
	protected String doInBackground(Void... params) {

		try {
			// This is the only server call; any exception leaves resultJson null.
			resultJson = http.applyCode(mTVProgramAgent.getVideId(),mTVProgramAgent.getTitle(),mTVProgramAgent.getThumb(),mTVProgramAgent.getUrl(),mTVProgramAgent.getExtension(),mTVProgramAgent.getDescription(),this.appInTVkey);
			SoundInkTVSDKLog.insertLog(TAG + ":applyCode result:" + resultJson, 1);
		}catch (ClassParseException e) {
			e.printStackTrace();
			errorMsg = e.toString();
		} catch (ClasssException e) {
			e.printStackTrace();
			errorMsg = e.toString();
		} catch (IOException e) {
			// The 1001 set here is replaced in finally, so an IO failure reaches the listener as
			// status 1002 with message "io exception".
			errorMsg = "io exception";
			errorStateCode = 1001;
		} catch (JSONException e) {
			e.printStackTrace();
			errorMsg = e.toString();
		} catch (ParseException e) {
			errorMsg = e.toString();
		} catch (ErrorException e) {
			e.printStackTrace();	
			errorMsg = e.toString();
			try {
				// Replaces the exception text with the message parsed from it; if parsing fails,
				// the raw text is kept.
				this.errorMsg=JsonUtil.parseErrorMessage(errorMsg);
			} catch (JSONException e1) {	
				e1.printStackTrace();
			}
		} finally {
			// Runs even on failure: a reply yields the parsed code, while no reply sets status
			// 1002 and logs the message.
			if (resultJson != null) {
				applyCode = JsonUtil.parseCode(resultJson);
			} else {
				errorStateCode = 1002;
				SoundInkTVSDKLog.insertLog(
						"applyCode from ssp failed:" + errorMsg,
						1);

			}
		}

		return resultJson;
	}

	@Override
	protected void onPostExecute(String result) {
		handleResult(result);
	}

	protected void handleResult(String result) {
		// Checks the field rather than the argument, which hold the same value; the error path
		// posts no handler message.
		if (resultJson == null) {
			sendStartProgramErrorCallBackListener();
		} else {
			Message msg = new Message();			
			// When the server call succeeded but this returns null, the error callback carries
			// status 0 and a null message, since no catch block set them.
			buffer = LeTVWave.getInstance().generateWav(applyCode);
			if (buffer != null) {
				msg.what = MSG_GEN_WAV_SUCCESS;
				BranoNexAgentHelper.getInstance().notifyBufferReady();
				if(mStarProgramEventListener != null)
				mStarProgramEventListener.onStartProgramSuccess(buildReply());
			} else {
				msg.what = MSG_GEN_WAV_FAILED;
				sendStartProgramErrorCallBackListener();
			}

			// Playback starts only when the handler processes this message, after this method
			// returns, on the looper of the thread that built the task.
			messageHandler.sendMessage(msg);
		}

	}

	public static final int MSG_GEN_WAV_SUCCESS = 256;
	public static final int MSG_GEN_WAV_FAILED = 257;

	final Handler messageHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_GEN_WAV_SUCCESS:
				// Releasing first stops any earlier sound before the new buffer plays; the failure
				// message falls to the default branch and does nothing.
				AudioPlayer.getInstance().release();
				AudioPlayer.getInstance().play(buffer);
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCancelled() {
		super.onCancelled();
		isOnCancelled = true;
	}

	/**
	 * 错误信息回调
	 * 
	 * @param errorStateCode
	 * @param errorMsg
	 * @return
	 */
	private StartProgramErrorState getStartProgramErrorState(int errorStateCode,
															 String errorMsg) {
		StartProgramErrorState startProgramError = new StartProgramErrorState();
		startProgramError.setStatus(errorStateCode);
		startProgramError.setMsg(errorMsg);
		return startProgramError;
	}

	/**
	 * 正常返回情况
	 * @return
	 */
    BranoNexReply buildReply() {
    	// Fields are read as they stand: before the background step ends the code is 0, and before
    	// wave generation the buffer is null.
    	BranoNexReply reply = new BranoNexReply();
		reply.setSoundinkCode(applyCode);
		reply.setBuffer(buffer);
		return reply;
	}
    /**
     * 错误返回调用
     */
    private void sendStartProgramErrorCallBackListener(){
    	// Without a listener the error is dropped.
    	if(mStarProgramEventListener != null)
    		mStarProgramEventListener.onStartProgramError(getStartProgramErrorState(errorStateCode, errorMsg));
    }



}
