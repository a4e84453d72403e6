/*
 * Singleton that sends play messages built as generic event requests, but under the PlayMsg type
 * code. send rebuilds the nested base message with an stime property, and with a fresh request id
 * under msg_id unless one is present, then calls sendMessage. writeMessage takes the header's app
 * name from the app_name property and writes the body after the header.
 */
package com.letv.tracker2.msg.sender;

import com.letv.core.utils.TimerUtils;
import com.letv.tracker.msg.proto.BaseMsgRequestProto;
import com.letv.tracker.msg.proto.CommonMsgProto;
import com.letv.tracker.msg.proto.EvtMsgRequestProto;
import com.letv.tracker2.enums.MsgType;

import java.io.IOException;
import java.io.OutputStream;

public final class PlayMsgSender extends Server {

	private static final String TAG = "PlayMsgSender";

	private static final class SingletonHolder {
		private static final PlayMsgSender INSTANCE = new PlayMsgSender();
	}

	private static final String MSG_ID = "msg_id";
	private static final String STIME = "stime";
	/**
	 * Last request passed to send, including the added properties; the write methods and getSize
	 * read it.
	 */
	private EvtMsgRequestProto.EvtMsgRequest mMsg;

	private PlayMsgSender() {
	}

	public static PlayMsgSender getInstance() {
		return SingletonHolder.INSTANCE;

	}

	public void send(byte ext, EvtMsgRequestProto.EvtMsgRequest msg) {
		mExt = ext;

		BaseMsgRequestProto.BaseMsgRequest br = msg.getAgnes();
		BaseMsgRequestProto.BaseMsgRequest.Builder brb = br.toBuilder();

		CommonMsgProto.CommonMsg.Property.Builder stime = CommonMsgProto.CommonMsg.Property.newBuilder();
		stime.setKey(STIME);
		// The timer value is read when send is called, so stime marks the call time.
		stime.setValue(Long.toString(TimerUtils.getCurrentTimer()));
		brb.addField(stime);

		// 已带msg_id时不再生成新的msg_id
		boolean mgid = false;
		// Checks the original properties, so the stime just added to the builder is not part of
		// the check.
		for (CommonMsgProto.CommonMsg.Property p : br.getFieldList()) {
			if (p.getKey().equals(MSG_ID)) {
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
		// No break on a match: with repeated app_name properties the last value is used, and with
		// none the app name stays empty.
		for (CommonMsgProto.CommonMsg.Property p : br.getFieldList()) {
			if (p.getKey().equals("app_name")) {
				mClientValue = p;
				appName = mClientValue.getValue();
			}
		}
		String headerInfo = writeHeader(os, appName, MsgType.PlayMsg.getCode(),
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
		return MsgType.PlayMsg.getCode();
	}

	@Override
	protected int getSize() {
		return mMsg != null ? mMsg.toByteArray().length : 0;
	}

}
