/*
 * Sends app-type tracker messages from one shared instance. send stores the ext byte and the
 * AppRequest (after RequestBuilder.addAgnesFields) in fields, then calls sendMessage. The
 * overridden write methods read those fields back, writing either a head plus body or the body
 * alone.
 */
package com.letv.tracker2.msg.sender;

import com.letv.tracker.msg.proto.AppRequestProto.AppRequest;
import com.letv.tracker2.enums.MsgType;
import com.letv.tracker2.msg.RequestBuilder;

import java.io.IOException;
import java.io.OutputStream;

public final class AppSender extends Server {

	private AppRequest mMsg;
	
	AppSender(){}

	public static AppSender getInstance() {
		return SingletonHolder.INSTANCE;
	}

	private static class SingletonHolder  {
		static final AppSender INSTANCE = new AppSender();
	}

	@Override
	protected void doPostMessage(OutputStream os) throws IOException {
		mMsg.writeTo(os);
	}
	
	@Override
	protected String doSendMessage(OutputStream os) throws IOException {
		// The head carries the app id, the App type code and the serialized body length, which
		// matches the bytes writeTo emits next.
		String data = writeHead(os, mMsg.getAppId(), MsgType.App.getCode(), 
				mMsg.toByteArray().length);
		mMsg.writeTo(os);
		return data;
	}

	@Override
	public int getExt() {
		return mExt;
	}

	@Override
	protected int getMsgLen() {
		return (mMsg != null) ? mMsg.toByteArray().length : 0;
	}

	@Override
	protected int getMsgType() {
		return MsgType.App.getCode();
	}

	public void send(byte ext, AppRequest msg) {
		mExt = ext;
		mMsg = RequestBuilder.addAgnesFields(msg, true);
		sendMessage();
	}
}
