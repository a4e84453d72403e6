/*
 * Parses an XML result with NodeXmlParser into the owner's speedInfos list. It then starts a speed
 * test against the URL of the entry at the static FeedbackCmd.speedIndex, reporting to the owner's
 * speedListener. An empty list queues an empty result for the command at once.
 */
package com.letv.component.feedback.cmd;

import android.util.Log;

import com.letv.component.feedback.model.CmdResult;
import com.letv.component.feedback.util.SpeedTestTask;
import com.letv.component.feedback.datautils.NodeXmlParser;
import com.letv.component.feedback.datautils.ResultCallback;

import java.io.ByteArrayInputStream;
import java.io.IOException;

final class XmlSpeedCallback implements ResultCallback {
	final FeedbackCmd feedbackCmd;
	private final Long cmdId;

	XmlSpeedCallback(FeedbackCmd feedbackCmd, Long cmdId) {
		this.feedbackCmd = feedbackCmd;
		this.cmdId = cmdId;
	}

	@Override
	public void onResult(String xml) {
		Log.i("GetXMLSpeed result", "Xml result=" + xml);

		// With a null result, or an IOException from parsing, no result is queued and no test
		// starts.
		if (xml != null) {
			try {
				ByteArrayInputStream localByteArrayInputStream = new ByteArrayInputStream(
						xml.getBytes());
				FeedbackCmd localFeedbackCmd = this.feedbackCmd;
				new NodeXmlParser();
				localFeedbackCmd.speedInfos = NodeXmlParser
						.parseNodes(localByteArrayInputStream);
				Log.i("GetXMLSpeed result",
						"dataresult=" + this.feedbackCmd.speedInfos.toString());

				if (this.feedbackCmd.speedInfos.size() == 0) {
					CmdResult localCmdResult = new CmdResult();
					localCmdResult.setCmdId(this.cmdId);
					localCmdResult.setResult("");
					FeedbackCmd.pendingResults.add(localCmdResult);
				} else {
					new SpeedTestTask(
							this.feedbackCmd.speedListener,
							this.feedbackCmd.speedInfos.get(
									FeedbackCmd.speedIndex).getUrl(),
							this.cmdId).execute(new Void[0]);
				}
			} catch (IOException localIOException) {
				localIOException.printStackTrace();
			}
		}
	}
}
