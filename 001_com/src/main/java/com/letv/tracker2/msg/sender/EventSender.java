/*
 * Singleton that sends one custom event request at a time. send stores the ext byte and the
 * request after RequestBuilder adds common fields for the Event type, then calls sendMessage.
 * writeMessage emits a header from the app id, the Event code and the body length, then the body.
 * getSize and getMsgType report that same length and code.
 */
package com.letv.tracker2.msg.sender;

import com.letv.tracker.msg.proto.EventRequestProto;
import com.letv.tracker2.enums.MsgType;
import com.letv.tracker2.msg.RequestBuilder;

import java.io.IOException;
import java.io.OutputStream;

/**
 * 一般自定义事件类消息的发送执行类 <br>
 * 
 * 
 */
public final class EventSender extends Server {
	private static final String TAG = "EventSender";

	private static final class SingletonHolder {
		private static final EventSender INSTANCE = new EventSender();
	}

	/**
	 * Holds only the latest request; each send replaces it, and getSize returns 0 until the first
	 * send.
	 */
	private EventRequestProto.EventRequest mMsg;

	private EventSender() {
	}

	/**
	 * 获取一般自定义事件类消息的发送执行类实例
	 * 
	 * @return EventSender实例
	 */
	public static EventSender getInstance() {
		return SingletonHolder.INSTANCE;
	}

	/**
	 * 发送EventRequest类型的数据
	 * 
	 * @param ext
	 *            请求发送时的ext参数
	 * @param msg
	 *            自定义消息对象
	 */
	public void send(byte ext, EventRequestProto.EventRequest msg) {
		mExt = ext;
		mMsg = RequestBuilder.addAgnesFields(msg, true, MsgType.Event);
		sendMessage();
	}

	@Override
	public int getExt() {
		return mExt;
	}

	@Override
	protected String writeMessage(OutputStream os) throws IOException {
		String headerInfo = writeHeader(os, mMsg.getAppId(), MsgType.Event.getCode(),
				mMsg.toByteArray().length);
		mMsg.writeTo(os);
		return headerInfo;
	}

	@Override
	protected void writeBody(OutputStream os) throws IOException {
		mMsg.writeTo(os);
	}

	@Override
	protected int getMsgType() {
		return MsgType.Event.getCode();
	}

	@Override
	protected int getSize() {
		return mMsg != null ? mMsg.toByteArray().length : 0;
	}

}
