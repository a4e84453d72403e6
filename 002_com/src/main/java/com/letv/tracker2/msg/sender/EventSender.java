/*
 * Sends event messages from one shared instance. send stores the ext byte and the EventRequest
 * (passed through RequestBuilder.addAgnesFields with the Event type), then calls sendMessage. The
 * overridden write methods emit head plus body, or the body alone, from mMsg.
 */
package com.letv.tracker2.msg.sender;

import com.letv.tracker.msg.proto.EventRequestProto.EventRequest;
import com.letv.tracker2.enums.MsgType;
import com.letv.tracker2.msg.RequestBuilder;

import java.io.IOException;
import java.io.OutputStream;

public final class EventSender extends Server {

	private static final String TAG = "EventSender";
	
	private EventRequest mMsg;
	
	EventSender(){}

	public static EventSender getInstance() {
		return SingletonHolder.INSTANCE;
	}

	private static class SingletonHolder  {
		static final EventSender INSTANCE = new EventSender();
	}

	@Override
	protected void doPostMessage(OutputStream os) throws IOException {
		mMsg.writeTo(os);
	}
	
	@Override
	protected String doSendMessage(OutputStream os) throws IOException {
		// The head length is the serialized size of mMsg, the same bytes writeTo emits next, so
		// both must come from one message.
		String data = writeHead(os, mMsg.getAppId(), MsgType.Event.getCode(), 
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
		return MsgType.Event.getCode();
	}

	public void send(byte ext, EventRequest msg) {
		mExt = ext;
		mMsg = RequestBuilder.addAgnesFields(msg, true, MsgType.Event);
		sendMessage();
	}
}
