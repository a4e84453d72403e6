/*
 * Singleton that sends one heartbeat request at a time, with common fields added through
 * RequestBuilder's single-argument form. writeMessage writes a fixed header (type byte, hardware
 * type byte, ext byte, then the body length through writeInt) and then the body. It returns those
 * same values joined into one string.
 */
package com.letv.tracker2.msg.sender;

import com.letv.tracker.msg.proto.HeartbeatRequestProto;
import com.letv.tracker2.enums.MsgType;
import com.letv.tracker2.msg.RequestBuilder;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Heartbeat消息Sender类。<br>
 */
public final class HeartbeatSender extends Server {
	private static final String TAG = "Heartbeat";

	private static final class SingletonHolder {
		private static final HeartbeatSender INSTANCE = new HeartbeatSender();
	}

	private HeartbeatRequestProto.HeartbeatRequest mMsg;

	private HeartbeatSender() {
	}

	public static HeartbeatSender getInstance() {
		return SingletonHolder.INSTANCE;
	}

	public void send(byte ext, HeartbeatRequestProto.HeartbeatRequest msg) {
		mExt = ext;
		mMsg = RequestBuilder.addAgnesFields(msg);
		sendMessage();
	}

	@Override
	protected void writeBody(OutputStream os) throws IOException {
		mMsg.writeTo(os);
	}

	@Override
	protected String writeMessage(OutputStream os) throws IOException {

		os.write(MsgType.Heartbeat.getCode());
		os.write(getHwtype2()); // hwtype
		os.write(mExt);
		// The length is taken from toByteArray before writeTo, so the header matches the body that
		// follows.
		int length = mMsg.toByteArray().length;
		writeInt(os, length);
		mMsg.writeTo(os);

		return new StringBuffer().append(MsgType.Heartbeat.getCode())
				.append(getHwtype2()).append(mExt).append(length).toString();
	}
}
