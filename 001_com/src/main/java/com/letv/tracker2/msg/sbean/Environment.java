/*
 * Wraps one environment request; unlike App, sending clears the request, so after a successful
 * send a later saveToLocal writes no file.
 */
package com.letv.tracker2.msg.sbean;

import com.letv.tracker.msg.proto.EnvironmentRequestProto;
import com.letv.tracker2.enums.MsgType;
import com.letv.tracker2.msg.sender.EnvSender;
import com.letv.tracker2.util.TrackerLog;

public final class Environment extends Message {
	private static final String TAG = "sEnv";
	private EnvironmentRequestProto.EnvironmentRequest mToSend;

	public Environment(int channel, EnvironmentRequestProto.EnvironmentRequest src) {
		this.channel = channel;
		mToSend = src;
	}

	@Override
	public boolean sendToServer(int seq) {
		boolean ret = false;
		if (mToSend != null) {
			EnvSender.getInstance().send((byte) channel, mToSend);
			// Clearing here makes the object single-use: a second sendToServer returns false.
			mToSend = null;
			TrackerLog.log(TAG, "env:@" + Integer.toHexString(hashCode())
					+ ",Send success.");
			ret = true;
		}
		return ret;
	}

	@Override
	public synchronized void saveToLocal(int seq) {
		TrackerLog.log(TAG, "saveToLocal:env");

		// The request is null once sent or saved, so only an unsent request reaches the unsent
		// folder.
		if (mToSend != null) {
			saveMessageFile(seq, mToSend.getCurrentTime() + "", mToSend,
					MsgType.Environment);
			mToSend = null;
		}
	}

}
