/*
 * Singleton that sends generic event messages. send rebuilds the request's nested base message. It
 * adds an stime property with the current timer value, and an msg_id property holding a new
 * request id when no property keyed msgid is present. It then calls sendMessage. writeMessage
 * reads app_name back from that base message for the header, followed by the body.
 */
package com.letv.tracker2.msg.sender;

import com.letv.core.utils.TimerUtils;
import com.letv.tracker.msg.proto.BaseMsgRequestProto;
import com.letv.tracker.msg.proto.CommonMsgProto;
import com.letv.tracker.msg.proto.EvtMsgRequestProto;
import com.letv.tracker2.enums.MsgType;

import java.io.IOException;
import java.io.OutputStream;

/**
 * 通用事件消息发送器 <br>
 * 用于发送EvtMsg类事件 <br>
 * 
 */
public final class EvtMsgSender extends Server {

	private static final String MSGID = "msgid";

	private static final String TAG = "EvtMsgSender";

	private static final class SingletonHolder {
		private static final EvtMsgSender INSTANCE = new EvtMsgSender();
	}

	private static final String MSG_ID = "msg_id";
	private static final String STIME = "stime";
	private EvtMsgRequestProto.EvtMsgRequest mMsg;
	/**
	 * Declared here, so send and getExt use this field rather than the mExt inherited from Server.
	 */
	private byte mExt;

	private EvtMsgSender() {
	}

	public static EvtMsgSender getInstance() {
		return SingletonHolder.INSTANCE;
	}

	public void send(byte ext, EvtMsgRequestProto.EvtMsgRequest msg) {
		mExt = ext;

		BaseMsgRequestProto.BaseMsgRequest br = msg.getAgnes();
		BaseMsgRequestProto.BaseMsgRequest.Builder brb = br.toBuilder();

		// stime is appended to the builder, so it is added on every call.
		CommonMsgProto.CommonMsg.Property.Builder stime = CommonMsgProto.CommonMsg.Property.newBuilder();
		stime.setKey(STIME);
		stime.setValue(Long.toString(TimerUtils.getCurrentTimer()));
		brb.addField(stime);

		boolean mgid = false;
		// Scans the original properties, not the builder, so the stime just added is not counted.
		for (CommonMsgProto.CommonMsg.Property p : br.getFieldList()) {
			if (p.getKey().equals(MSGID)) {
				mgid = true;
				break;
			}
		}

		if (!mgid) {
			String reqid = newRequestId();
			CommonMsgProto.CommonMsg.Property.Builder msgid = CommonMsgProto.CommonMsg.Property.newBuilder();
			msgid.setKey(MSG_ID);
			msgid.setValue(reqid);
			brb.addField(msgid);
		}

		br = brb.build();
		EvtMsgRequestProto.EvtMsgRequest.Builder em = msg.toBuilder();
		em.setAgnes(br);

		mMsg = em.build();
		sendMessage();
	}

	@Override
	public int getExt() {
		return mExt;
	}

	@Override
	protected String writeMessage(OutputStream os) throws IOException {

		BaseMsgRequestProto.BaseMsgRequest br = mMsg.getAgnes();
		CommonMsgProto.CommonMsg.Property mClientValue = null;
		String appName = "";
		// The loop doesn't stop at a match. If app_name repeats, the last value wins; with no
		// app_name the header gets an empty app name.
		for (CommonMsgProto.CommonMsg.Property p : br.getFieldList()) {
			if (p.getKey().equals("app_name")) {
				mClientValue = p;
				appName = mClientValue.getValue();
			}
		}
		String headerInfo = writeHeader(os, appName, MsgType.EvtMsg.getCode(),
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
		return MsgType.EvtMsg.getCode();
	}

	@Override
	protected int getSize() {
		return mMsg != null ? mMsg.toByteArray().length : 0;
	}

}
