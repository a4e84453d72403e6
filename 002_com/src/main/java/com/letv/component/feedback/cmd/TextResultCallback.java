/*
 * Queues a text result on FeedbackCmd.pendingResults under the command id fixed at construction.
 * Null is replaced with an empty string, so every call adds exactly one entry.
 */
package com.letv.component.feedback.cmd;

import com.letv.component.feedback.model.CmdResult;
import com.letv.component.feedback.datautils.ResultCallback;

final class TextResultCallback implements ResultCallback {
	final FeedbackCmd feedbackCmd;
	private final Long cmdId;

	TextResultCallback(FeedbackCmd feedbackCmd, Long cmdId) {
		this.feedbackCmd = feedbackCmd;
		this.cmdId = cmdId;
	}

	@Override
	public void onResult(String result) {
		if (result == null) {
			result = "";
		}
		CmdResult localCmdResult = new CmdResult();
		localCmdResult.setCmdId(cmdId);
		localCmdResult.setResult(result);
		FeedbackCmd.pendingResults.add(localCmdResult);
	}
}
