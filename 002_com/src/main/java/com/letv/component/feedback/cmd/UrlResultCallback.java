/*
 * Logs a fetched result and queues it on FeedbackCmd.pendingResults under the command id given at
 * construction.
 */
package com.letv.component.feedback.cmd;

import android.util.Log;

import com.letv.component.feedback.model.CmdResult;
import com.letv.component.feedback.datautils.ResultCallback;

final class UrlResultCallback implements ResultCallback {
	final FeedbackCmd feedbackCmd;
	private final Long cmdId;

	UrlResultCallback(FeedbackCmd feedbackCmd, Long cmdId) {
		this.feedbackCmd = feedbackCmd;
		this.cmdId = cmdId;
	}

	@Override
	public void onResult(String result) {
		Log.i("GetUpResult", "getUrlcmdid=" + this.cmdId + "result=" + result);
		String str = "";
		// Logging happens before this check, so a null result shows as null in the log but is
		// queued as an empty string.
		if (result == null) {
			str = "";
		} else
			str = result;
		CmdResult localCmdResult = new CmdResult();
		localCmdResult.setCmdId(this.cmdId);
		localCmdResult.setResult(str);
		FeedbackCmd.pendingResults.add(localCmdResult);
	}
}
