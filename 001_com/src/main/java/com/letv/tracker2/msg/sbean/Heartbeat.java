/*
 * Wraps one heartbeat request: sendToServer hands it to the heartbeat sender without clearing it,
 * and saveToLocal writes it to the unsent folder through Message and then drops it.
 */
package com.letv.tracker2.msg.sbean;

import com.letv.tracker.msg.proto.HeartbeatRequestProto;
import com.letv.tracker2.enums.MsgType;
import com.letv.tracker2.msg.sender.HeartbeatSender;
import com.letv.tracker2.util.TrackerLog;

/**
 * heartbeat数据对象类
 */
public final class Heartbeat extends Message {
	
	private static final String TAG = "Heartbeat";
	private HeartbeatRequestProto.HeartbeatRequest mToSent;
	
	public Heartbeat(int channel, HeartbeatRequestProto.HeartbeatRequest request) {
		this.channel = channel;
		mToSent = request;
	}
	
	@Override
	public boolean sendToServer(int seq) {
		boolean ret = false;
		if (mToSent != null) {
			// The channel is narrowed to a byte for the sender.
			HeartbeatSender.getInstance().send((byte)channel, mToSent);
			TrackerLog.log(TAG, "Heartbeat,@" + Integer.toHexString(hashCode()) + ",Send success.");
			ret = true;
		}
		
		return ret;
	}
	
	@Override
	public void saveToLocal(int seq) {
		if (mToSent != null) {
			saveMessageFile(seq, mToSent.getCurrentTime() + "", mToSent, MsgType.Heartbeat);
			// Dropping the request after the write makes any further save a no-op.
			mToSent = null;
		}
	}

}
