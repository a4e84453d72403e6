/*
 * Wraps one widget request, which saveToLocal writes to the unsent directory under its current
 * time and sendToServer passes to the WidgetSender singleton with the ext code cast to a byte.
 */
package com.letv.tracker2.msg.sbean;

import com.letv.tracker.msg.proto.WidgetRequestProto;
import com.letv.tracker2.enums.MsgType;
import com.letv.tracker2.msg.sender.WidgetSender;
import com.letv.tracker2.util.TrackerLog;

public final class Widget extends Message {
    private static final String TAG = "sWdgt";
    private int mExt;
    private WidgetRequestProto.WidgetRequest mToSent;

    public Widget(int i, WidgetRequestProto.WidgetRequest widgetRequest) {
        this.mExt = i;
        this.mToSent = widgetRequest;
    }

    @Override // com.letv.tracker2.msg.sbean.Message
    public final void saveToLocal(int i) {
        TrackerLog.log(TAG, "Widget saveToLocal ");
        if (this.mToSent != null) {
            // The request stays set after saving, so a later sendToServer call still delivers it
            // and repeated saves write it again.
            writeToLocal(i, "" + this.mToSent.getCurrentTime(), this.mToSent, MsgType.Widget);
        }
    }

    @Override // com.letv.tracker2.msg.sbean.Message
    public final boolean sendToServer(int i) {
        boolean z = false;
        if (this.mToSent != null) {
            WidgetSender.getInstance().send((byte) this.mExt, this.mToSent);
            TrackerLog.log(TAG, "widget:" + this.mToSent.getWidgetId() + "app:" + this.mToSent.getAppId() + "," + "Send success.");
            z = true;
        }
        return z;
    }
}
