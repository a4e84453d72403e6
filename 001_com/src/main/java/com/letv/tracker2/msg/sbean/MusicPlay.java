/*
 * Wraps one music-play request: sendToServer hands it to the music-play sender and keeps it, while
 * saveToLocal writes it to the unsent folder through Message and then drops it.
 */
package com.letv.tracker2.msg.sbean;

import com.letv.tracker.msg.proto.MusicPlayRequestProto;
import com.letv.tracker2.enums.MsgType;
import com.letv.tracker2.msg.sender.MusicPlaySender;
import com.letv.tracker2.util.TrackerLog;

public final class MusicPlay extends Message {
	private static final String TAG = "sMP";
	private MusicPlayRequestProto.MusicPlayRequest mToSent;
	public MusicPlay(int channel, MusicPlayRequestProto.MusicPlayRequest request) {
		this.channel = channel;
		mToSent = request;
	}

	@Override
	public boolean sendToServer(int seq) {
		boolean ret = false;
		if (mToSent != null) {
			// The channel is narrowed to a byte before sending.
			MusicPlaySender.getInstance().send((byte)channel, mToSent);
			TrackerLog.log(TAG, "musicplay:" + mToSent.getPlayId() + ",@"
					+ Integer.toHexString(hashCode()) + ",Send success.");
			ret = true;
		}

		return ret;
	}

	@Override
	public synchronized void saveToLocal(int seq) {
		TrackerLog.log(TAG, "MusicPlay savetolocal");

		if (mToSent != null) {
			saveMessageFile(seq, mToSent.getCurrentTime() + "", mToSent,
					MsgType.MusicPlay);
			// Cleared after writing, so a second save does nothing and makes no duplicate file.
			mToSent = null;
		}
	}
	
}
