/*
 * Singleton that sends one music play request at a time. send stores the ext byte and the request
 * with common fields added by RequestBuilder, then calls sendMessage. writeMessage writes a header
 * from the app id, the MusicPlay code and the body length, then the body.
 */
package com.letv.tracker2.msg.sender;

import com.letv.tracker.msg.proto.MusicPlayRequestProto;
import com.letv.tracker2.enums.MsgType;
import com.letv.tracker2.msg.RequestBuilder;

import java.io.IOException;
import java.io.OutputStream;

/**
 * 播放发送
 * 
 * 
 */
public final class MusicPlaySender extends Server {

	private static final class SingletonHolder {
		private static final MusicPlaySender INSTANCE = new MusicPlaySender();
	}

	private MusicPlayRequestProto.MusicPlayRequest mMsg;
	/**
	 * Hides Server's mExt, so getExt returns the value that send stores here.
	 */
	private byte mExt;

	private MusicPlaySender() {
	}

	public static MusicPlaySender getInstance() {
		return SingletonHolder.INSTANCE;
	}

	public void send(byte ext, MusicPlayRequestProto.MusicPlayRequest msg) {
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
		String headerInfo = writeHeader(os, mMsg.getAppId(),
				MsgType.MusicPlay.getCode(), mMsg.toByteArray().length);
		mMsg.writeTo(os);
		return headerInfo;
	}

	@Override
	protected void writeBody(OutputStream os) throws IOException {
		mMsg.writeTo(os);
	}

	@Override
	protected int getMsgType() {
		return MsgType.MusicPlay.getCode();
	}

	@Override
	protected int getSize() {
		return mMsg != null ? mMsg.toByteArray().length : 0;
	}

}
