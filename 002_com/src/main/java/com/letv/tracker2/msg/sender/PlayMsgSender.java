/*
 * Sends play messages built as EvtMsgRequest from one shared instance. send adds an stime field to
 * the agnes part and, if the caller gave none, a msg_id from getMsgid, then rebuilds the request
 * and calls sendMessage. The write methods put the app_name value in the head and then write the
 * body.
 */
package com.letv.tracker2.msg.sender;

import com.letv.core.util.TickTimer;
import com.letv.tracker.msg.proto.BaseMsgRequestProto.BaseMsgRequest;
import com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg;
import com.letv.tracker.msg.proto.EvtMsgRequestProto.EvtMsgRequest;
import com.letv.tracker2.enums.MsgType;

import java.io.IOException;
import java.io.OutputStream;

public final class PlayMsgSender extends Server {

	private static final String TAG = "PlayMsgSender";
	private static final String STIME = "stime";
	private static final String MSG_ID = "msg_id";

	private EvtMsgRequest mMsg;

	PlayMsgSender(){}

	public static PlayMsgSender getInstance() {
		return SingletonHolder.INSTANCE;
	}

	private static class SingletonHolder  {
		static final PlayMsgSender INSTANCE = new PlayMsgSender();
	}

	@Override
	protected void doPostMessage(OutputStream os) throws IOException {
		mMsg.writeTo(os);
	}

	@Override
	protected String doSendMessage(OutputStream os) throws IOException {
		String appID = "";
		// The last app_name field wins; when there is none, the app id in the head is empty.
		for(CommonMsg.Property str : mMsg.getAgnes().getFieldList()) {
			if(str.getKey().equals("app_name"))
				appID = str.getValue();
		}
		String data = writeHead(os, appID, MsgType.PlayMsg.getCode(),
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
		return MsgType.PlayMsg.getCode();
	}

	public void send(byte ext, EvtMsgRequest msg) {
		mExt = ext;

		// add send_time
		BaseMsgRequest request = msg.getAgnes();
		BaseMsgRequest.Builder eb = request.toBuilder();
		CommonMsg.Property.Builder bb = CommonMsg.Property.newBuilder();
		bb.setKey(STIME).setValue(Long.toString(TickTimer.getCurrentTime()));
		eb.addField(bb);

		// check if msg_id is present
		boolean flag = false;
		// Only the caller's own fields are checked, not the stime just added. Fields {msg_id=7}
		// keep 7 and get no generated id; without such a field, one id from getMsgid is added.
		for ( CommonMsg.Property str : request.getFieldList()) {
			if (str.getKey().equals(MSG_ID)) {
				flag = true;
				break;
			}
		}
		if (!flag) {
			String msgId = getMsgid();
			bb.setKey(MSG_ID).setValue(msgId);
			eb.addField(bb);
		}
		request = eb.build();

		// The outer request is rebuilt through its builder so the new agnes part replaces the old
		// one while the other fields of msg carry over.
		EvtMsgRequest.Builder me = msg.toBuilder();
		me.setAgnes(request);
		mMsg = me.build();
		sendMessage();
	}
}
