/*
 * Sends heartbeat messages from one shared instance. send stores the ext byte and the
 * HeartbeatRequest (after RequestBuilder.addAgnesFields), then calls sendMessage. doSendMessage
 * writes its own head instead of calling writeHead.
 */
package com.letv.tracker2.msg.sender;

import com.letv.tracker.msg.proto.HeartbeatRequestProto.HeartbeatRequest;
import com.letv.tracker2.enums.MsgType;
import com.letv.tracker2.msg.RequestBuilder;

import java.io.IOException;
import java.io.OutputStream;

public final class HeartbeatSender extends Server {

	private static final String TAG = "Heartbeat";
	private HeartbeatRequest mMsg;
	
	HeartbeatSender(){}

	public static HeartbeatSender getInstance() {
		return SingletonHolder.INSTANCE;
	}

	private static class SingletonHolder  {
		static final HeartbeatSender INSTANCE = new HeartbeatSender();
	}

	@Override
	protected void doPostMessage(OutputStream os) throws IOException {
		mMsg.writeTo(os);		
	}

	@Override
	protected String doSendMessage(OutputStream os) throws IOException {
		os.write(MsgType.Heartbeat.getCode());
		os.write(getHardwareType());
		os.write(mExt);
		int msglen = mMsg.toByteArray().length;
		writeInt(os, msglen);
		mMsg.writeTo(os);
		// Concatenates type code, hardware type, ext and length with no separators, so ext 1 and a
		// 25-byte body make the string end with 125.
		StringBuffer sb = (new StringBuffer())
				.append(MsgType.Heartbeat.getCode())
				.append(getHardwareType())
				.append(mExt)
				.append(msglen);
		return sb.toString();
	}

	public void send(byte ext, HeartbeatRequest msg) {
		mExt = ext;
		mMsg = RequestBuilder.addAgnesFields(msg);
		sendMessage();
	}
}
