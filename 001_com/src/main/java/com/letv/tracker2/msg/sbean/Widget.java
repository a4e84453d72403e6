/*
 * Wraps one widget request. It either hands the request to the WidgetSender singleton with its ext
 * value, or passes it to saveMessageFile with the request's current time as a string under
 * MsgType.Widget.
 */
package com.letv.tracker2.msg.sbean;

import com.letv.tracker.msg.proto.WidgetRequestProto;
import com.letv.tracker2.enums.MsgType;
import com.letv.tracker2.msg.sender.WidgetSender;
import com.letv.tracker2.util.TrackerLog;

/**
 * Widget汇报实体类<br>
 * 
 */
public final class Widget extends Message {

	private static final String TAG = "sWdgt";

	private final int mExt;

	private WidgetRequestProto.WidgetRequest mToSent;

	public Widget(int ext, WidgetRequestProto.WidgetRequest msg) {
		mExt = ext;
		mToSent = msg;
	}

	@Override
	public boolean sendToServer(int reqIndex) {

		// Returns false without sending when no request was given; send reports no result, so true
		// only means the request was handed over.
		boolean ret = false;
		if (mToSent != null) {
			WidgetSender.getInstance().send((byte) mExt, mToSent);
			TrackerLog.log(TAG, "widget:" + mToSent.getWidgetId() + "app:"
					+ mToSent.getAppId() + ",Send success.");
			ret = true;
		}
		return ret;
	}

	@Override
	public void saveToLocal(int reqIndex) {

		TrackerLog.log(TAG, "Widget saveToLocal ");
		if (mToSent != null) {
			saveMessageFile(reqIndex, "" + mToSent.getCurrentTime(), mToSent,
					MsgType.Widget);
		}
	}

}
