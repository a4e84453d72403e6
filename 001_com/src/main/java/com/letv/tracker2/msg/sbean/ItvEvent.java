/*
 * Instead of sending directly, appends each event to a batch file in the interval folder. Events
 * are grouped by a time slot rounded to the send interval, and a new numbered file is started when
 * the size cap would be exceeded. The file is read, extended and rewritten through
 * Batch.saveToLocal, so saveToLocal here has nothing left to do.
 */
package com.letv.tracker2.msg.sbean;

import android.os.SystemClock;

import com.letv.core.utils.TimerUtils;
import com.letv.tracker.msg.proto.BatchRequestProto;
import com.letv.tracker.msg.proto.CommonMsgProto;
import com.letv.tracker.msg.proto.EventRequestProto;
import com.letv.tracker2.agnes.Agnes;
import com.letv.tracker2.enums.MsgType;
import com.letv.tracker2.msg.RequestBuilder;
import com.letv.tracker2.util.MessageUtil;
import com.letv.tracker2.util.TrackerLog;

import java.io.File;
import java.io.FileInputStream;
import java.util.Map;

public final class ItvEvent extends Message {

	private static final String TAG = "sItvEvt";

	private EventRequestProto.EventRequest mToSent;

	/**
	 * Taken at construction and used as the batch's current time when this event opens a new file.
	 */
	private long mTimestamp;

	public ItvEvent(int channel, EventRequestProto.EventRequest request) {
		this.channel = channel;
		mToSent = request;
		mTimestamp = TimerUtils.getCurrentTimer();
	}

	@Override
	public synchronized boolean sendToServer(int seq) {
		if (mToSent == null) { return false; }
		String path = MessageUtil.getItvPath();
		// Time elapsed since the stored elapsed mark is floored to a multiple of the send interval
		// before the launch time is added, e.g. launch 5000, 2500 elapsed and an interval of 1000
		// give 7000.
		long tn =
				((Agnes.getInstance().getLaunch_ts() + (SystemClock
						.elapsedRealtime() - Agnes.getInstance().getElps_ts())
						/ Agnes.getSendItv()
						* Agnes.getSendItv()));
		String filename = path + "/" + MsgType.Batch + "_" + seq + "_"
				+ channel + "_" + tn;
		int x = 0;
		boolean good = false;
		File f;
		// Probes name_0, name_1 and so on, stopping at the first file that is absent or can take
		// this event within the batch size limit; e.g. with a 1000-byte limit, a 990-byte file and
		// a 20-byte event move on to the next index.
		while (true) {
			try {
				f = new File(filename + "_" + x);
				if (!f.exists()) break;
				if (f.length() + mToSent.getSerializedSize() > com.letv.tracker2.agnes.Batch
						.getMAXLEN()) {
					x++;
					continue;
				}
				break;
			} catch (Exception e) {
				TrackerLog.error(TAG, "failed to get filename");
			}
		}
		filename = filename + "_" + x;
		BatchRequestProto.BatchRequest.Builder bbuilder = null;
		FileInputStream in = null;
		try {
			if (!f.exists()) {
				bbuilder = BatchRequestProto.BatchRequest.newBuilder();
				bbuilder.setCurrentTime(mTimestamp);
				bbuilder.setStartId(RequestBuilder.getStartId());
				Map<String, String> imeis = RequestBuilder.getIMEIs();
				String imei = imeis.get("imei_0");
				if (imei == null) imei = "";
				bbuilder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder().setKey("agnes_jnfj")
						.setValue(imei));
				bbuilder.addProps(CommonMsgProto.CommonMsg.Property
						.newBuilder()
						.setKey("agnes_fuuid")
						.setValue(
								imeis.get(
										"fuuid")));
				bbuilder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder().setKey("agnes_uuid")
						.setValue(imeis.get("uuid")));
			} else {
				in = new FileInputStream(filename);
				BatchRequestProto.BatchRequest bn = BatchRequestProto.BatchRequest.parseFrom(in);
				in.close();
				bbuilder = bn.toBuilder();
			}
			bbuilder.addEvents(mToSent);
			new Batch(channel, bbuilder.build()).saveToLocal(filename);
			good = true;
		} catch (Exception e) {
			TrackerLog.error(TAG, "add event to batch err", e);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception ee) {
					TrackerLog.log(TAG, "close input file err");
				}
			}
		}
		return good;
	}

	@Override
	public synchronized void saveToLocal(int seq) {

	}

}
