/*
 * Turns a single speed measurement into a queued command result, first formatting it into the
 * owner's shared lastUrl field.
 */
package com.letv.component.feedback.cmd;

import android.util.Log;

import com.letv.component.feedback.model.CmdResult;
import com.letv.component.feedback.util.SpeedCallback;

final class SpeedResultCallback implements SpeedCallback {
	final FeedbackCmd feedbackCmd;
	private final Long cmdId;

	SpeedResultCallback(FeedbackCmd feedbackCmd, Long cmdId) {
		this.feedbackCmd = feedbackCmd;
		this.cmdId = cmdId;
	}

	@Override
	public void onSpeedResult(String speed, Long cmdId) {
		if (speed == null) {
			this.feedbackCmd.lastUrl = "0 kb/s";
		} else {
			this.feedbackCmd.lastUrl = speed + "kb/s";
		}
		CmdResult localCmdResult = new CmdResult();
		localCmdResult.setCmdId(this.cmdId);
		localCmdResult.setResult(this.feedbackCmd.lastUrl);
		FeedbackCmd.pendingResults.add(localCmdResult);
		Log.i("GetUpResult", "getSpeedcmdid=" + this.cmdId + "result="
				+ this.feedbackCmd.lastUrl);
	}
}
