/*
 * Wraps one event-message play request whose metadata sits in an agnes property list that
 * getAgnesFld reads. saveToLocal files the request under its ctime value and then drops it, and
 * sendToServer passes it to the PlayMsgSender singleton and logs its play id, widget id and app
 * name.
 */
package com.letv.tracker2.msg.sbean;

import com.letv.tracker.msg.proto.CommonMsgProto;
import com.letv.tracker.msg.proto.EvtMsgRequestProto;
import com.letv.tracker2.enums.MsgType;
import com.letv.tracker2.msg.sender.PlayMsgSender;
import com.letv.tracker2.util.TrackerLog;

public final class PlayMsg extends Message {
    private static final String PLAY_ID = "play_id";
    private static final String TAG = "sPlayMsg";
    private static final String WIDGET_ID = "widget_id";
    private int mExt;
    private EvtMsgRequestProto.EvtMsgRequest mToSend;

    public PlayMsg(int i, EvtMsgRequestProto.EvtMsgRequest evtMsgRequest) {
        this.mExt = i;
        this.mToSend = evtMsgRequest;
    }

    /**
     * Linear scan that returns the value of the first property whose key matches; an absent key
     * yields an empty string rather than null.
     */
    private String getAgnesFld(String str) {
        for (CommonMsgProto.CommonMsg.Property property : this.mToSend.getAgnes().getFieldList()) {
            if (property.getKey().equals(str)) {
                return property.getValue();
            }
        }
        return "";
    }

    @Override // com.letv.tracker2.msg.sbean.Message
    public final synchronized void saveToLocal(int index) {
        TrackerLog.log(TAG, "PlayMsg saveToLocal ");
        if (this.mToSend != null) {
            // Without a ctime property the suffix is empty, so the base name ends in an underscore
            // before MessageUtil resolves it.
            writeToLocal(index, getAgnesFld("ctime"), this.mToSend, MsgType.PlayMsg);
            // Clearing the request makes later save or send calls return without doing anything.
            this.mToSend = null;
        }
    }

    @Override // com.letv.tracker2.msg.sbean.Message
    public final boolean sendToServer(int index) {
        boolean z = false;
        if (this.mToSend != null) {
            PlayMsgSender.getInstance().send((byte) this.mExt, this.mToSend);
            String agnesFld = getAgnesFld(PLAY_ID);
            String agnesFld2 = getAgnesFld(WIDGET_ID);
            String agnesFld3 = getAgnesFld("app_name");
            TrackerLog.log(TAG, "playmsg:" + agnesFld + ",app:" + agnesFld3 + ",widget:" + agnesFld2 + "," + "Send success.");
            z = true;
        }
        return z;
    }
}
