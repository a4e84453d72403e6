/*
 * Carries an event-message request to the play-message sender, reading its agnes properties for
 * the log line and for the saved file's time part.
 */
package com.letv.tracker2.msg.sbean;

import com.letv.tracker.msg.proto.CommonMsgProto;
import com.letv.tracker.msg.proto.EvtMsgRequestProto;
import com.letv.tracker2.enums.MsgType;
import com.letv.tracker2.msg.sender.PlayMsgSender;
import com.letv.tracker2.util.TrackerLog;

import java.util.List;

/**
 * 消息推送数据对象类
 */
public final class PlayMsg extends Message {

	/**
	 * Sent as the byte channel in place of the inherited channel field, which this class never
	 * sets, so saved file names carry 0 in the channel slot.
	 */
	private int mExt;
	private static final String TAG = "sPlayMsg";
	private static final String PLAY_ID = "play_id";
	private static final String WIDGET_ID = "widget_id";
	private EvtMsgRequestProto.EvtMsgRequest mToSend;

	public PlayMsg(int ext, EvtMsgRequestProto.EvtMsgRequest src) {
		mExt = ext;
		mToSend = src;
	}

	/**
	 * 向服务器发送数据方法，该方法须有子类实现
	 */
	@Override
	public boolean sendToServer(int seq) {
		boolean ret = false;
		if (mToSend != null) {
			PlayMsgSender.getInstance().send((byte)mExt, mToSend);
			String playId = getAgnesFld(PLAY_ID);
			String widgetId = getAgnesFld(WIDGET_ID);
			TrackerLog.log(TAG,
					"playmsg:" + playId + ",app:"
							+ getAgnesFld("app_name")
							+ ",widget:" + widgetId + ",Send success.");
			ret = true;
		}

		return ret;
	}

	/**
	 * Returns the first matching agnes property value in list order, or an empty string when the
	 * key is absent.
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
		TrackerLog.log(TAG, "PlayMsg saveToLocal ");

		if (mToSend != null) {
			// With no ctime property the time part is empty, e.g. seq 4 gives a base name ending
			// in PlayMsg_4_0_.
			saveMessageFile(seq, getAgnesFld("ctime"), mToSend, MsgType.PlayMsg);
			mToSend = null;
		}
	}
	
}
