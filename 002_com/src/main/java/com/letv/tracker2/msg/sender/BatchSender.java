/*
 * Sends batch messages from one shared instance, either as a plain BatchRequest or as bytes the
 * caller has already compressed. The two send methods set mExt and either mMsg or mZipmsg, then
 * call sendMessage. The overridden write methods and getMsgType take the compressed path whenever
 * mZipmsg is non-null, so the plain send clears it first.
 */
package com.letv.tracker2.msg.sender;

import com.letv.core.util.TickTimer;
import com.letv.tracker.msg.proto.BatchRequestProto.BatchRequest;
import com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg;
import com.letv.tracker2.enums.MsgType;
import com.letv.tracker2.util.TrackerLog;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class BatchSender extends Server {
	private static final String TAG = "AgnesTracker_BatchSender";

	private BatchRequest mMsg;
	/**
	 * Non-null only from a compressed send until the next plain send; it selects the CmpsBatch
	 * type and the raw body.
	 */
	private byte[] mZipmsg = null;

	public static BatchSender getInstance() {
		return SingletonHolder.INSTANCE;
	}

	private static class SingletonHolder  {
		static final BatchSender INSTANCE = new BatchSender();
	}

	/**
	 * Inflates only the first zip entry and returns an empty array when there is none. The byte
	 * target is the compressed size, or the entry name parsed as a long when that size is unknown,
	 * so a non-numeric name throws NumberFormatException. Each chunk is read into the start of
	 * data and copied to bos; with a target of 100 and reads of 60 and 40, bos ends with 100
	 * bytes.
	 */
	private byte[] unzipBytes(byte[] input) throws IOException {
		byte[] data = null;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		ByteArrayInputStream bais = new ByteArrayInputStream(input, 0, input.length);
		BufferedInputStream bis = new BufferedInputStream(bais);
		ZipInputStream zis = new ZipInputStream(bis);
		ZipEntry entry = zis.getNextEntry();
		if (entry != null) {
			long size = entry.getCompressedSize();
			// an unknown size is taken from the entry name
			if (size < 0) {
				size = Long.parseLong(entry.getName());
			}
			data = new byte[(int) size];
			int offset = 0;
			do {
				int r = zis.read(data, 0, (int) size - offset);
				offset += r;
				bos.write(data, 0, r);
				bos.flush();
			} while (offset < (int) size);
		}
		zis.close();
		data = bos.toByteArray();
		bos.flush();
		bos.close();
		return data;
	}

	@Override
	protected void doPostMessage(OutputStream os) throws IOException {
		if (mZipmsg != null) {
			os.write(mZipmsg);
		} else {
			mMsg.writeTo(os);
		}
	}

	@Override
	protected String doSendMessage(OutputStream os) throws IOException {
		String data;
		// The app id always comes from the first event of mMsg, so mMsg needs at least one event
		// even when the compressed bytes are what gets written.
		String appId = mMsg.getEvents(0).getAppId();
		if (mZipmsg != null) {
			// The head length is that of the compressed bytes that get written.
			data = writeHead(os, appId, MsgType.CmpsBatch.getCode(), mZipmsg.length);
			os.write(mZipmsg);
		} else {
			data = writeHead(os, appId, MsgType.Batch.getCode(), mMsg.toByteArray().length);
			mMsg.writeTo(os);
		}
		return data;
	}

	public int getExt() {
		return mExt;
	}

	protected int getMsgLen() {
		return (mMsg != null) ? mMsg.toByteArray().length : 0;
	}

	@Override
	protected int getMsgType() {
		return (int) ((mZipmsg != null) ?
				MsgType.CmpsBatch.getCode() : MsgType.Batch.getCode());
	}

	public void send(byte ext, BatchRequest msg) {
		// to make it possible for sending different batch
		// package continuously
		mZipmsg = null;
		mExt = ext;

		// add send_time
		BatchRequest.Builder msgBuilder = msg.toBuilder();
		CommonMsg.Property.Builder bb = CommonMsg.Property.newBuilder();
		bb.setKey("send_time").setValue(Long.toString(TickTimer.getCurrentTime()));
		msgBuilder.addProps(bb);
		mMsg = msgBuilder.build();
		sendMessage();
	}

	/**
	 * mMsg is not replaced here, so the head still uses the last plain batch for app id.
	 */
	public void send(byte ext, byte[] zipmsg) {
		TrackerLog.log(TAG, "send compress batch msg");
		mExt = ext;
		mZipmsg = zipmsg;
		sendMessage();
	}
}
