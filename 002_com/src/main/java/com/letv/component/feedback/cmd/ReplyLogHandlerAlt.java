/*
 * Upload callback that behaves like ReplyLogHandler: the reply is logged and then passed as is to
 * handleReply of the owning FeedbackCmd.
 */
package com.letv.component.feedback.cmd;

import android.util.Log;

import com.letv.component.feedback.upload.UploadCallback;

final class ReplyLogHandlerAlt implements UploadCallback {
	final FeedbackCmd feedbackCmd;

	ReplyLogHandlerAlt(FeedbackCmd feedbackCmd) {
		this.feedbackCmd = feedbackCmd;
	}

	@Override
	public void onResult(String result) {
		Log.i("FeedbackCmd", "返回数据" + result);
		feedbackCmd.handleReply(result);
	}
}
