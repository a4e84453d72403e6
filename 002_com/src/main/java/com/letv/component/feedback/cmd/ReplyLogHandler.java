/*
 * Logs each upload reply and hands it unchanged to the owning FeedbackCmd's handleReply.
 */
package com.letv.component.feedback.cmd;

import android.util.Log;

import com.letv.component.feedback.upload.UploadCallback;

final class ReplyLogHandler implements UploadCallback {
	final FeedbackCmd feedbackCmd;

	ReplyLogHandler(FeedbackCmd feedbackCmd) {
		this.feedbackCmd = feedbackCmd;
	}

	@Override
	public void onResult(String result) {
		Log.i("FeedbackCmd", "返回数据" + result);
		feedbackCmd.handleReply(result);
	}
}
