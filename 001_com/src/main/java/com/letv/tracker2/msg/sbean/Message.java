/*
 * Base for every queued tracker message: each subclass sends through its own sender and saves
 * through saveMessageFile, which builds a file name from type, sequence, channel and a time string
 * and writes the message under the unsent folder.
 */
package com.letv.tracker2.msg.sbean;

import com.google.protobuf.GeneratedMessage;
import com.letv.tracker2.enums.MsgType;
import com.letv.tracker2.util.MessageUtil;
import com.letv.tracker2.util.TrackerLog;

import java.io.File;
import java.io.FileOutputStream;

public abstract class Message {

	private static final String TAG = "Message";
	
	/**
	 * Set by every subclass constructor except PlayMsg's, and used as the sender's byte channel
	 * and in saved file names.
	 */
	protected int channel;
	
	public abstract void saveToLocal(int seq);
	
	public abstract boolean sendToServer(int seq);
	
	protected synchronized void saveMessageFile(int seq, String tm, GeneratedMessage msg, MsgType msgType){
		FileOutputStream output = null;
		String path = MessageUtil.getUnsentPath();
		String orignName = path + "/" + msgType + "_" + seq + "_" + channel +"_" + tm;
		String fileName = MessageUtil.getSaveFileName(orignName, 0);
		// The message is written under a _temp suffix and renamed afterwards, so the final name
		// appears only after writeTo returns.
		String tmpName = fileName + "_temp";
		TrackerLog.log(TAG, "saveToLocal:" + fileName);
		try {
			output = new FileOutputStream(tmpName);
			msg.writeTo(output);
			
			// 将临时文件重命名为正式文件
			new File(tmpName).renameTo(new File(fileName));
			TrackerLog.sdkLog(TAG, "writeToLocal success : type = " + msgType);
			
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
