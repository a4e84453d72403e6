/*
 * Carries one event request to the event sender and, when saving, writes it to the unsent folder
 * through Message.saveMessageFile, using the request's own current time in the file name.
 */
package com.letv.tracker2.msg.sbean;

import com.letv.tracker.msg.proto.EventRequestProto;
import com.letv.tracker2.enums.MsgType;
import com.letv.tracker2.msg.sender.EventSender;
import com.letv.tracker2.util.TrackerLog;

/**
 * 事件数据对象类
 */
public final class Event extends Message {

	private static final String TAG = "sEvt";
	
	private EventRequestProto.EventRequest mToSent;
	
	public Event(int channel, EventRequestProto.EventRequest request) {
		this.channel = channel;
		mToSent = request;
	}
	
	/**
	 * 向服务器发送数据方法，该方法须有子类实现
	 */
	@Override
	public boolean sendToServer(int seq) {
		boolean ret = false;
		if (mToSent != null) {
			// The request is not cleared after sending, so a later saveToLocal still writes it.
			EventSender.getInstance().send((byte)channel, mToSent);
			TrackerLog.log(TAG,
							"event:" + mToSent.getEventId() + ",app:" + mToSent.getAppId() + ",widget:"
									+ mToSent.getWidgetId() + ",Send success.");
			ret = true;
		}

		return ret;
	}
	
	/**
	 * 当发送请求失败、超时等情况时，调用该方法将未发送完的数据保存到本地
     */
	@Override
	public synchronized void saveToLocal(int seq) {
		TrackerLog.log(TAG, "Event saveToLocal ");

		if (mToSent != null) {
			saveMessageFile(seq, mToSent.getCurrentTime() + "", mToSent,
					MsgType.Event);
			// Cleared after saving so that repeated calls do not write duplicate files.
			mToSent = null;
		}
	}
	
}
