/*
 * Wraps one video-play request, which saveToLocal writes to the unsent directory under its current
 * time and sendToServer passes to the PlaySender singleton with the ext code cast to a byte.
 */
package com.letv.tracker2.msg.sbean;

import com.letv.tracker.msg.proto.PlayRequestProto;
import com.letv.tracker2.enums.MsgType;
import com.letv.tracker2.msg.sender.PlaySender;
import com.letv.tracker2.util.TrackerLog;

public final class VideoPlay extends Message {
    private static final String TAG = "sVP";
    private int mExt;
    private PlayRequestProto.PlayRequest mToSent;

    public VideoPlay(int i, PlayRequestProto.PlayRequest playRequest) {
        this.mExt = i;
        this.mToSent = playRequest;
    }

    @Override // com.letv.tracker2.msg.sbean.Message
    public final void saveToLocal(int i) {
        TrackerLog.log(TAG, "VideoPlay saveToLocal ");
        if (this.mToSent != null) {
            // Unlike MusicPlay, the request is kept after saving, so the same object can still be
            // sent or saved again.
            writeToLocal(i, "" + this.mToSent.getCurrentTime(), this.mToSent, MsgType.VideoPlay);
        }
    }

    @Override // com.letv.tracker2.msg.sbean.Message
    public final boolean sendToServer(int i) {
        boolean z = false;
        if (this.mToSent != null) {
            PlaySender.getInstance().send((byte) this.mExt, this.mToSent);
            TrackerLog.log(TAG, "videoplay:" + this.mToSent.getPlayId() + ",@" + Integer.toHexString(hashCode()) + "," + "Send success.");
            z = true;
        }
        return z;
    }
}
