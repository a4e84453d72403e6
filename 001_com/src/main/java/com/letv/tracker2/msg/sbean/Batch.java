/*
 * Holds one batch either as a parsed request or as raw compressed bytes, sends whichever form it
 * has, and persists it under the unsent folder by writing a temp file and renaming it. When both
 * forms are set, the byte form wins in sending, naming and saving. ItvEvent reuses the file-name
 * overload to rewrite its rolling batch files.
 */
package com.letv.tracker2.msg.sbean;

import com.letv.tracker.msg.proto.BatchRequestProto;
import com.letv.tracker2.enums.MsgType;
import com.letv.tracker2.msg.sender.BatchSender;
import com.letv.tracker2.util.MessageUtil;
import com.letv.tracker2.util.TrackerLog;

import java.io.File;
import java.io.FileOutputStream;

public final class Batch extends Message {
	
	private static final String TAG = "sBatch";
	private static final String TEMP = "_temp";
	private BatchRequestProto.BatchRequest mToSent;
	/**
	 * Null unless the byte-array constructor was used; when set it takes priority over mToSent.
	 */
	private byte[] mBzipmsg = null;
	
	public Batch(int channel, BatchRequestProto.BatchRequest request) {
		this.channel = channel;
		mToSent = request;
	}
	
	public Batch(int channel, byte[] content) {
		this.channel = channel;
		mBzipmsg = content;
	}
	
	public byte[] getBzipmsg() {
		return mBzipmsg;
	}
	
	@Override
	public boolean sendToServer(int seq) {
		// Starts true so that either held form counts as sent; only the case with neither form set
		// falls through to false.
		boolean ret = true;
		if (mBzipmsg != null) {
			// CmpsBatch
			BatchSender.getInstance().send((byte)channel, mBzipmsg);
			TrackerLog.log(TAG, "CmpsBatch:@" + Integer.toHexString(hashCode()) + ",Send success.");
		} else if (mToSent != null) {
			// Batch
			BatchSender.getInstance().send((byte)channel, mToSent);
			TrackerLog.log(TAG, "Batch:@" + Integer.toHexString(hashCode()) + ",Send success.");
		} else {
			ret = false;
		}
		
		return ret;
	}
	
	@Override
	public synchronized void saveToLocal(int seq) {
		// The base name follows type_seq_channel_time, e.g. seq 3, channel 2 and time 1000 give
		// <unsent>/Batch_3_2_1000, which getSaveFileName then turns into the final name.
		String path = MessageUtil.getUnsentPath();
		String orignName;
		if (null != mBzipmsg){
			// The name reads the time from the request when one is held; a batch built from bytes
			// alone takes the current clock time instead.
			orignName = path + "/" + MsgType.CmpsBatch + "_" + seq + "_" + channel + "_"
					+ (mToSent != null ? mToSent.getCurrentTime() : System.currentTimeMillis());
		} else {
			orignName = path + "/" + MsgType.Batch + "_" + seq + "_" + channel + "_" + mToSent.getCurrentTime();
		}
		String fileName = MessageUtil.getSaveFileName(orignName, 0);
		this.saveToLocal(fileName);
	}
	
	/**
	 * Writes to fileName plus _temp and renames that file onto fileName only after the write
	 * returns; errors are logged rather than thrown, so callers get no signal of a failed write.
	 */
	public synchronized void saveToLocal(String fileName) {
		FileOutputStream output = null;
		String tmpName = fileName + TEMP;
		if (mBzipmsg != null) {
			// CmpsBatch
			try {
				output = new FileOutputStream(tmpName);
				output.write(mBzipmsg);
				
				output.close();
				// 将临时文件重命名为正式文件
				new File(tmpName).renameTo(new File(fileName));
				TrackerLog.log(TAG, "saveToLocal:" + fileName);
			} catch (Exception e) {
				TrackerLog.error(TAG, "saveToLocal:" + fileName + " failed", e);
			} finally {
				if (output != null) {
					try {
						output.close();
					} catch (Exception e) {
						TrackerLog.error(TAG, "close file outputstream error", e);
					}
				}
			}
			
		} else if (mToSent != null) {
			// Batch
			try {
				output = new FileOutputStream(tmpName);
				mToSent.writeTo(output);
				
				output.close();
				// 将临时文件重命名为正式文件
				new File(tmpName).renameTo(new File(fileName));
				TrackerLog.log(TAG, "saveToLocal:" + fileName);
			} catch (Exception e) {
				TrackerLog.error(TAG, "saveToLocal:" + fileName + " failed", e);
			} finally {
				if (output != null) {
					try {
						output.close();
					} catch (Exception e) {
						TrackerLog.error(TAG, "close file outputstream error", e);
					}
				}
			}
		}
	}
	
}
