/*
 * Receives a text result, parses it with SpeedResultParser into the owner's paramItems list and
 * starts the first speed measurement over it. An empty parse queues an empty result for the
 * command at once. Otherwise a SpeedTestTask is started on the name of the item at the shared
 * static pingIndex, and it reports to the owner's uploadListener, which carries the chain forward.
 */
package com.letv.component.feedback.cmd;

import android.util.Log;

import com.letv.component.feedback.model.CmdResult;
import com.letv.component.feedback.util.SpeedTestTask;
import com.letv.component.feedback.datautils.ResultCallback;
import com.letv.component.feedback.datautils.SpeedResultParser;

import java.io.ByteArrayInputStream;
import java.io.IOException;

final class M3u8ParseCallback implements ResultCallback {
	final FeedbackCmd feedbackCmd;
	private final Long cmdId;

	M3u8ParseCallback(FeedbackCmd feedbackCmd, Long cmdId) {
		this.feedbackCmd = feedbackCmd;
		this.cmdId = cmdId;
	}

	@Override
	public void onResult(String m3u8) {
		Log.i("Getm3u8Speed", "m3u8 result=" + m3u8);

		// A null result, or an IOException while parsing, queues nothing for this command and
		// starts no test.
		if (m3u8 != null) {
			try {
				ByteArrayInputStream localByteArrayInputStream = new ByteArrayInputStream(
						m3u8.getBytes());
				FeedbackCmd localFeedbackCmd = this.feedbackCmd;
				new SpeedResultParser();
				localFeedbackCmd.paramItems = SpeedResultParser
						.parseSpeedResults(localByteArrayInputStream);
				Log.i("Getm3u8Speed",
						"dataresult=" + this.feedbackCmd.paramItems.toString());

				if (this.feedbackCmd.paramItems.size() == 0) {
					CmdResult localCmdResult = new CmdResult();
					localCmdResult.setCmdId(this.cmdId);
					localCmdResult.setResult("");
					FeedbackCmd.pendingResults.add(localCmdResult);
				} else {
					new SpeedTestTask(
							this.feedbackCmd.uploadListener,
							this.feedbackCmd.paramItems.get(
									FeedbackCmd.pingIndex).getName(),
							this.cmdId).execute(new Void[0]);
				}
			} catch (IOException localIOException) {
				localIOException.printStackTrace();
			}
		}
	}
}
