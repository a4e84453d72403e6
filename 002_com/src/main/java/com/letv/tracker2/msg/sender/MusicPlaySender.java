/*
 * Sends music-play messages from one shared instance. send sets mExt and mMsg (the request passed
 * through RequestBuilder.addAgnesFields), then calls sendMessage. The write methods serialize mMsg
 * behind a head that carries its app id.
 */
package com.letv.tracker2.msg.sender;

import com.letv.tracker.msg.proto.MusicPlayRequestProto.MusicPlayRequest;
import com.letv.tracker2.enums.MsgType;
import com.letv.tracker2.msg.RequestBuilder;

import java.io.IOException;
import java.io.OutputStream;

public final class MusicPlaySender extends Server  {

	/**
	 * Declared here, so getExt and send in this class use this field and not any inherited mExt.
	 */
	private byte mExt;
	private MusicPlayRequest mMsg;
	
	MusicPlaySender(){}

	public static MusicPlaySender getInstance() {
		return SingletonHolder.INSTANCE;
	}

	private static class SingletonHolder  {
		static final MusicPlaySender INSTANCE = new MusicPlaySender();
	}

	@Override
	protected void doPostMessage(OutputStream os) throws IOException {
		mMsg.writeTo(os);		
	}

	@Override
	protected String doSendMessage(OutputStream os) throws IOException {
		// The head uses the MusicPlay type, the same value getMsgType reports, and the length of
		// the body that follows.
		String data = writeHead(os, mMsg.getAppId(), MsgType.MusicPlay.getCode(),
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
		return MsgType.MusicPlay.getCode();
	}

	public void send(byte ext, MusicPlayRequest msg) {
		mExt = ext;
		mMsg = RequestBuilder.addAgnesFields(msg, true);
		sendMessage();
	}
}
