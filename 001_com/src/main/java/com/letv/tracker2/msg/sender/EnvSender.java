/*
 * Singleton that sends one environment request at a time, with common fields added by
 * RequestBuilder. writeMessage does not call writeHeader. It writes its own fixed header: a type
 * byte, a hardware type byte, the ext byte and the body length. The body follows the header.
 */
package com.letv.tracker2.msg.sender;

import com.letv.tracker.msg.proto.EnvironmentRequestProto;
import com.letv.tracker2.enums.MsgType;
import com.letv.tracker2.msg.RequestBuilder;

import java.io.IOException;
import java.io.OutputStream;

public final class EnvSender extends Server {

	private EnvironmentRequestProto.EnvironmentRequest mMsg;

	private static final class SingletonHolder {
		private static final EnvSender INSTANCE = new EnvSender();
	}

	private EnvSender() {
	}

	public static EnvSender getInstance() {
		return SingletonHolder.INSTANCE;
	}

	public void send(byte ext, EnvironmentRequestProto.EnvironmentRequest msg) {
		mExt = ext;
		mMsg = RequestBuilder.addAgnesFields(msg, true);
		sendMessage();
	}

	@Override
	public int getExt() {
		return mExt;
	}

	@Override
	protected String writeMessage(OutputStream os) throws IOException {
		// header
		// type 1byte
		// hwtype 1byte
		// ext 1byte
		// size 4bytes
		os.write(MsgType.Environment.getCode());
		os.write(getHwtype2());
		os.write(mExt);
		int length = mMsg.toByteArray().length;
		// The length is measured with toByteArray, so it matches what writeTo emits next. For a
		// 120-byte body the 7-byte header makes 127 bytes in all.
		writeInt(os, length);
		mMsg.writeTo(os);
		return new StringBuffer().append(MsgType.Environment.getCode())
				.append(getHwtype2()).append(2).append(length).toString();
	}

	@Override
	protected void writeBody(OutputStream os) throws IOException {
		mMsg.writeTo(os);
	}

	@Override
	protected int getMsgType() {
		return MsgType.Environment.getCode();
	}

	@Override
	protected int getSize() {
		return mMsg != null ? mMsg.toByteArray().length : 0;
	}

}
