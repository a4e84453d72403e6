/*
 * Receives each measured speed from the chain of SpeedTestTask runs over the owner's paramItems,
 * stores it as that item's value and advances the static FeedbackCmd.pingIndex. For a list of
 * three items, results land at indexes 0, 1 and 2. When the index reaches 3 it is reset to 0,
 * finishSpeedTests is called, and the whole list is queued as JSON under the command id.
 */
package com.letv.component.feedback.cmd;

import android.util.Log;

import com.google.gson.Gson;
import com.letv.component.feedback.model.CmdResult;
import com.letv.component.feedback.util.SpeedCallback;
import com.letv.component.feedback.util.SpeedTestTask;

final class M3u8SpeedCallback implements SpeedCallback {
	final FeedbackCmd feedbackCmd;

	M3u8SpeedCallback(FeedbackCmd feedbackCmd) {
		this.feedbackCmd = feedbackCmd;
	}

	@Override
	public void onSpeedResult(String speed, Long cmdId) {
		String str = "";
		// A null speed is recorded as "0 kb/s"; otherwise "512" becomes "512kb/s", with no space.
		if (speed == null) {
			str = "0 kb/s";
		} else {
			str = speed + "kb/s";
		}
		Log.i("Getm3u8Speed", "Speed result=" + str);
		feedbackCmd.paramItems.get(FeedbackCmd.pingIndex).setValue(str);
		FeedbackCmd.pingIndex = 1 + FeedbackCmd.pingIndex;
		if (FeedbackCmd.pingIndex == feedbackCmd.paramItems.size()) {
			FeedbackCmd.pingIndex = 0;
			feedbackCmd.finishSpeedTests();
			Gson localGson = new Gson();
			String resultJson = localGson.toJson(feedbackCmd.paramItems);
			CmdResult localCmdResult = new CmdResult();
			localCmdResult.setCmdId(cmdId);
			localCmdResult.setResult(resultJson);
			FeedbackCmd.pendingResults.add(localCmdResult);
			Log.i("GetUpResult", "getM3u8Speedcmdid=" + cmdId + "result="
					+ resultJson);
		} else {
			// measure the next entry of the list
			new SpeedTestTask(feedbackCmd.uploadListener,
					feedbackCmd.paramItems.get(FeedbackCmd.pingIndex).getName(),
					cmdId).execute(new Void[0]);
		}
	}
}
