/*
 * Carries one event-message request whose details sit as key/value properties in its agnes block;
 * sending hands it to the event-message sender, and those properties are read back only for the
 * log line and for the saved file's time part.
 */
package com.letv.tracker2.msg.sbean;

import com.letv.tracker.msg.proto.CommonMsgProto;
import com.letv.tracker.msg.proto.EvtMsgRequestProto;
import com.letv.tracker2.enums.MsgType;
import com.letv.tracker2.msg.sender.EvtMsgSender;
import com.letv.tracker2.util.TrackerLog;

import java.util.List;

/**
 * 信息数据对象类
 */
public final class EvtMsg extends Message {

	private static final String TAG = "sEvtMsg";
	private static final String EVENT_TYPE = "event_type";
	private static final String WIDGET_ID = "widget_id";

	private EvtMsgRequestProto.EvtMsgRequest mToSend;
	
	public EvtMsg(int channel, EvtMsgRequestProto.EvtMsgRequest src) {
		this.channel = channel;
		mToSend = src;
	}

	/**
	 * 向服务器发送数据方法，该方法须有子类实现
	 */
	@Override
	public boolean sendToServer(int seq) {
		boolean ret = false;
		if (mToSend != null) {
			EvtMsgSender.getInstance().send((byte)channel, mToSend);
			String eventType = getAgnesFld(EVENT_TYPE);
			String widgetId = getAgnesFld(WIDGET_ID);
			TrackerLog.log(TAG,
					"evtmsg:" + eventType + ",app:"
							+ getAgnesFld("app_name")
							+ ",widget:" + widgetId + ",Send success.");
			ret = true;
		}

		return ret;
	}

	/**
	 * Scans the agnes field list in order and returns the first matching value, or an empty string
	 * when none matches; duplicate keys resolve to the earliest one.
	 */
	private String getAgnesFld(String key) {
		String ret = "";
		List<CommonMsgProto.CommonMsg.Property> fields = mToSend.getAgnes().getFieldList();
		for (CommonMsgProto.CommonMsg.Property prop : fields) {
			if (prop.getKey().equals(key)) {
				ret = prop.getValue();
				break;
			}
		}
		return ret;
	}
	
	/**
	 * 当发送请求失败、超时等情况时，调用该方法将未发送完的数据保存到本地
     */
	@Override
	public synchronized void saveToLocal(int seq) {

		if (mToSend != null) {
			// The time part of the file name comes from the ctime property; without one it is
			// empty and the name ends with the channel and an underscore.
			saveMessageFile(seq, getAgnesFld("ctime"), mToSend, MsgType.EvtMsg);
			mToSend = null;
		}
	}
	
}
