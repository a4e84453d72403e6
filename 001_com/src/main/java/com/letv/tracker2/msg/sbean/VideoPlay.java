/*
 * Wraps one play request for on-demand video. It either hands the request to the PlaySender
 * singleton with its ext value, or passes it to saveMessageFile with the request's current time as
 * a string.
 */
package com.letv.tracker2.msg.sbean;

import com.letv.tracker.msg.proto.PlayRequestProto;
import com.letv.tracker2.enums.MsgType;
import com.letv.tracker2.msg.sender.PlaySender;
import com.letv.tracker2.util.TrackerLog;

/**
 * 点播播放的汇报实体类 <br>
 * 
 */
public final class VideoPlay extends Message {

	private static final String TAG = "sVP";

	private final int mExt;

	private PlayRequestProto.PlayRequest mToSent;

	public VideoPlay(int ext, PlayRequestProto.PlayRequest msg) {
		mExt = ext;
		mToSent = msg;
	}

	@Override
	public boolean sendToServer(int reqIndex) {
		boolean ret = false;
		if (mToSent != null) {
			// ext is narrowed to a byte, so only its low 8 bits reach the sender.
			PlaySender.getInstance().send((byte) mExt, mToSent);
			TrackerLog.log(TAG, "videoplay:" + mToSent.getPlayId() + ",@"
					+ Integer.toHexString(this.hashCode()) + ",Send success.");
			ret = true;
		}
		return ret;
	}

	@Override
	public void saveToLocal(int reqIndex) {
		TrackerLog.log(TAG, "VideoPlay saveToLocal ");
		if (mToSent != null) {
			saveMessageFile(reqIndex, mToSent.getCurrentTime() + "", mToSent,
					MsgType.VideoPlay);
		}
	}

}
