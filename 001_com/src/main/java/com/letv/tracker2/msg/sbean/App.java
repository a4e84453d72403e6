/*
 * Wraps one app request for delivery: sendToServer passes it to the app sender and keeps it, while
 * saveToLocal writes it to the unsent folder through Message and then drops it, so a second save
 * writes nothing.
 */
package com.letv.tracker2.msg.sbean;

import com.letv.tracker.msg.proto.AppRequestProto;
import com.letv.tracker2.enums.MsgType;
import com.letv.tracker2.msg.sender.AppSender;
import com.letv.tracker2.util.TrackerLog;

public final class App extends Message {
	private static final String TAG = "sApp";
	private AppRequestProto.AppRequest mToSent;
	
	public App(int channel, AppRequestProto.AppRequest request) {
		this.channel = channel;
		mToSent = request;
	}
	
	@Override
	public boolean sendToServer(int seq) {
		boolean ret = false;
		if (mToSent != null) {
			// The channel is narrowed to a byte, so a channel of 300 would go out as 44.
			AppSender.getInstance().send((byte)channel, mToSent);
			TrackerLog.log(TAG, "app:" + mToSent.getAppId() + ",@" + Integer.toHexString(hashCode()) + ",Send success.");
			ret = true;
		}
		
		return ret;
	}
	
	@Override
	public synchronized void saveToLocal(int seq) {
		if (mToSent != null) {
			saveMessageFile(seq, mToSent.getCurrentTime() + "", mToSent, MsgType.App);
			mToSent = null;
		}
	}
	
}
