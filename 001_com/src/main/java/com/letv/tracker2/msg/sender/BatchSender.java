/*
 * Singleton that sends a batch of events either as a protocol buffer message or as zip-compressed
 * bytes, and the last send call picks which by setting mZipmsg. The protobuf path adds a send_time
 * property and uses the Batch type code. The compressed path writes the given bytes under the
 * CmpsBatch code. writeMessage, writeBody, getMsgType and getSize all branch on whether mZipmsg is
 * null.
 */
package com.letv.tracker2.msg.sender;

import com.letv.core.utils.TimerUtils;
import com.letv.tracker.msg.proto.BatchRequestProto;
import com.letv.tracker.msg.proto.CommonMsgProto;
import com.letv.tracker2.enums.MsgType;
import com.letv.tracker2.util.TrackerLog;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Batch消息Sender类。<br>
 */
public final class BatchSender extends Server {
	private static final String TAG = "AgnesTracker_BatchSender";

	private static final class SingletonHolder {
		private static final BatchSender INSTANCE = new BatchSender();
	}

	private BatchRequestProto.BatchRequest mMsg;
	/**
	 * Non-null only on the compressed path; the protobuf send resets it, so earlier compressed
	 * bytes are not sent again.
	 */
	private byte[] mZipmsg = null;

	public static BatchSender getInstance() {
		return SingletonHolder.INSTANCE;
	}

	public void send(byte ext, BatchRequestProto.BatchRequest msg) {
		mZipmsg = null;
		mExt = ext;
		BatchRequestProto.BatchRequest.Builder br = msg.toBuilder();
		// send_time holds the timer value at the moment this send is called.
		br.addProps(CommonMsgProto.CommonMsg.Property
				.newBuilder()
				.setKey("send_time")
				.setValue(
						Long.toString(TimerUtils
								.getCurrentTimer())));
		mMsg = br.build();
		sendMessage();
	}

	public void send(byte ext, byte[] msg) {
		TrackerLog.log(TAG, "send compress batch msg");
		mExt = ext;
		// mMsg is left as it is here; writeMessage reads the app id from the compressed batch.
		mZipmsg = msg;
		sendMessage();
	}

	@Override
	public int getExt() {
		return mExt;
	}

	@Override
	protected void writeBody(OutputStream os) throws IOException {
		if (mZipmsg != null) {
			os.write(mZipmsg);
		} else {
			mMsg.writeTo(os);
		}
	}

	@Override
	protected String writeMessage(OutputStream os) throws IOException {
		int length;
		// Takes the app id from the first event of the batch being sent; a batch with no events
		// throws here.
		String appid = (mZipmsg != null ? BatchRequestProto.BatchRequest.parseFrom(unzipBytes(mZipmsg))
				: mMsg).getEvents(0).getAppId();
		String headerInfo;
		if (mZipmsg != null) {
			// The header length is the size of the compressed bytes that follow.
			length = mZipmsg.length;
			headerInfo = writeHeader(os, appid, MsgType.CmpsBatch.getCode(),
					length);
			os.write(mZipmsg);
		} else {
			length = mMsg.toByteArray().length;
			headerInfo = writeHeader(os, appid, MsgType.Batch.getCode(), length);
			mMsg.writeTo(os);
		}
		return headerInfo;
	}

	@Override
	protected int getMsgType() {
		return mZipmsg != null ? MsgType.CmpsBatch.getCode() : MsgType.Batch
				.getCode();
	}

	@Override
	protected int getSize() {
		return mZipmsg != null ? mZipmsg.length : (mMsg != null ? mMsg.toByteArray().length : 0);
	}

	/**
	 * Reads only the first zip entry and returns its data, or an empty array when the archive has
	 * no entry.
	 */
	private byte[] unzipBytes(byte[] bytes) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		ByteArrayInputStream bai = new ByteArrayInputStream(bytes, 0,
				bytes.length);
		BufferedInputStream bis = new BufferedInputStream(bai);
		ZipInputStream zis = new ZipInputStream(bis);

		// 读取到zip文件的第一个压缩项
		ZipEntry ze = zis.getNextEntry();
		if (ze != null) {
			long size = ze.getCompressedSize();
			if (size < 0) {
				// 压缩大小未知时，从条目名读取大小
				size = Long.parseLong(ze.getName());
			}
			byte[] zbuf = new byte[(int) size];
			long count = 0;
			// Each read asks for at most the space left in the buffer, and the loop stops once
			// size bytes have been counted.
			do {
				int ret = zis.read(zbuf, 0, zbuf.length - (int) count);
				count += ret;
				bos.write(zbuf, 0, ret);
				bos.flush();
			} while (count < size);
		}
		// Closing the zip stream also closes the buffered and byte array streams it wraps.
		zis.close();
		byte[] unziped = bos.toByteArray();
		bos.flush();
		bos.close();

		return unziped;
	}

}
