/*
 * Singleton that sends one app request at a time. send stores the ext byte and the request with
 * common fields added by RequestBuilder, then calls sendMessage. getSize and getMsgType report the
 * same body length and App code that writeMessage puts in the header.
 */
package com.letv.tracker2.msg.sender;

import com.letv.tracker.msg.proto.AppRequestProto;
import com.letv.tracker2.enums.MsgType;
import com.letv.tracker2.msg.RequestBuilder;

import java.io.IOException;
import java.io.OutputStream;

public final class AppSender extends Server {

	private static final class SingletonHolder {
		private static final AppSender INSTANCE = new AppSender();
	}

	private AppSender() {
	}

	public static AppSender getInstance() {
		return SingletonHolder.INSTANCE;
	}

	private AppRequestProto.AppRequest mMsg;

	public void send(byte ext, AppRequestProto.AppRequest msg) {
		mExt = ext;
		mMsg = RequestBuilder.addAgnesFields(msg, true);
		sendMessage();
	}

	@Override
	public int getExt() {
		return mExt;
	}

	@Override
	protected void writeBody(OutputStream os) throws IOException {
		mMsg.writeTo(os);
	}

	@Override
	protected String writeMessage(OutputStream os) throws IOException {
		// The length comes from toByteArray, which matches the bytes writeTo emits right after the
		// header.
		String headerInfo = writeHeader(os, mMsg.getAppId(), MsgType.App.getCode(),
				mMsg.toByteArray().length);
		mMsg.writeTo(os);
		return headerInfo;
	}

	@Override
	protected int getMsgType() {
		return MsgType.App.getCode();
	}

	@Override
	protected int getSize() {
		return mMsg != null ? mMsg.toByteArray().length : 0;
	}

}
