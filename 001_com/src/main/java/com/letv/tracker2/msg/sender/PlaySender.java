/*
 * Singleton that sends one on-demand play request at a time; VideoPlay.sendToServer is one caller.
 * send stores the ext byte and the request with common fields added by RequestBuilder, then calls
 * sendMessage. writeMessage writes a header from the app id, the VideoPlay type code and the body
 * length, then the body.
 */
package com.letv.tracker2.msg.sender;

import com.letv.tracker.msg.proto.PlayRequestProto;
import com.letv.tracker2.enums.MsgType;
import com.letv.tracker2.msg.RequestBuilder;

import java.io.IOException;
import java.io.OutputStream;

/**
 * 点播播放类 <br>
 * 
 */
public final class PlaySender extends Server {

	private static final class SingletonHolder {
		private static final PlaySender INSTANCE = new PlaySender();
	}

	/**
	 * Replaced on each send; getSize reports 0 before the first send.
	 */
	private PlayRequestProto.PlayRequest mMsg;

	private PlaySender() {
	}

	public static PlaySender getInstance() {
		return SingletonHolder.INSTANCE;
	}

	/**
	 * 发送播放需求
	 */
	public void send(byte ext, PlayRequestProto.PlayRequest msg) {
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
				MsgType.VideoPlay.getCode(), mMsg.toByteArray().length);
		mMsg.writeTo(os);
		return headerInfo;
	}

	@Override
	protected void writeBody(OutputStream os) throws IOException {
		mMsg.writeTo(os);
	}

	@Override
	protected int getMsgType() {
		return MsgType.VideoPlay.getCode();
	}

	@Override
	protected int getSize() {
		return mMsg != null ? mMsg.toByteArray().length : 0;
	}

}
