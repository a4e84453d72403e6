/*
 * Wraps one music-play request: saveToLocal writes it to the unsent directory under its current
 * time and then drops it, while sendToServer passes it to the MusicPlaySender singleton.
 */
package com.letv.tracker2.msg.sbean;

import com.letv.tracker.msg.proto.MusicPlayRequestProto;
import com.letv.tracker2.enums.MsgType;
import com.letv.tracker2.msg.sender.MusicPlaySender;
import com.letv.tracker2.util.TrackerLog;

public final class MusicPlay extends Message {
    private static final String TAG = "sMP";
    private MusicPlayRequestProto.MusicPlayRequest mToSent;

    public MusicPlay(int i, MusicPlayRequestProto.MusicPlayRequest musicPlayRequest) {
        this.mExt = i;
        this.mToSent = musicPlayRequest;
    }

    @Override // com.letv.tracker2.msg.sbean.Message
    public final synchronized void saveToLocal(int index) {
        TrackerLog.log(TAG, "MusicPlay savetolocal");
        if (this.mToSent != null) {
            writeToLocal(index, "" + this.mToSent.getCurrentTime(), this.mToSent, MsgType.MusicPlay);
            // Clearing the request makes later save or send calls do nothing, so each object
            // persists its request at most once.
            this.mToSent = null;
        }
    }

    @Override // com.letv.tracker2.msg.sbean.Message
    public final boolean sendToServer(int index) {
        boolean z = false;
        if (this.mToSent != null) {
            // The byte cast keeps only the low eight bits of the ext code, so 300 becomes 44.
            MusicPlaySender.getInstance().send((byte) this.mExt, this.mToSent);
            TrackerLog.log(TAG, "musicplay:" + this.mToSent.getPlayId() + ",@" + Integer.toHexString(hashCode()) + "," + "Send success.");
            z = true;
        }
        return z;
    }
}
