/*
 * Adds one event request to a batch file on disk for the current send interval instead of
 * transmitting it, and saveToLocal does nothing. sendToServer derives the interval start from
 * Agnes's elapsed and launch timestamps. It builds a base name from the batch type, index, ext
 * code and that start, then probes numbered suffixes until a file is absent or can take the event
 * within Batch.getMAXLEN(). An existing file is parsed and extended; otherwise a fresh batch gets
 * the construction timestamp, a start id and three identity properties. The result is rewritten to
 * the same path through Batch.saveToLocal.
 */
package com.letv.tracker2.msg.sbean;

import android.os.SystemClock;

import com.letv.core.util.TickTimer;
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
     * Taken at construction and used only as the current time of a newly created batch, so a new
     * file records when the event was made rather than when it was filed.
     */
    private long mTimestamp;

    public ItvEvent(int i, EventRequestProto.EventRequest eventRequest) {
        this.mExt = i;
        this.mToSent = eventRequest;
        this.mTimestamp = TickTimer.getCurrentTime();
    }

    @Override // com.letv.tracker2.msg.sbean.Message
    public final synchronized void saveToLocal(int index) {
    }

    @Override // com.letv.tracker2.msg.sbean.Message
    public final synchronized boolean sendToServer(int index) {
        if (this.mToSent != null) {
            String itvPath = MessageUtil.getItvPath();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            Agnes instance = Agnes.getInstance();
            long launchTs = instance.getLaunch_ts();
            long sendItv = Agnes.getSendItv();
            // start of the current send interval, counted from launch
            long intervalStart = (elapsedRealtime - instance.getElps_ts()) / sendItv * sendItv + launchTs;
            String str = itvPath + "/" + MsgType.Batch + "_" + index + "_" + this.mExt + "_" + intervalStart;
            StringBuilder sb = new StringBuilder();
            sb.append(str);
            sb.append("_");
            sb.append(0);
            String sb2 = sb.toString();
            int i = 0;
            File file;
            // find the first batch file that is missing or still has room for this event
            while (true) {
                try {
                    file = new File(sb2);
                    // Adds the on-disk size and this event's serialized size, so a file is reused
                    // only while appending keeps it at or under the cap.
                    if (!file.exists() || file.length() + this.mToSent.getSerializedSize()
                            <= com.letv.tracker2.agnes.Batch.getMAXLEN()) {
                        break;
                    }
                    // A full file moves the probe on: if suffix _0 is full, _1 is tried next.
                    i++;
                } catch (Exception e) {
                    TrackerLog.error(TAG, "failed to get filename");
                }
                StringBuilder sb3 = new StringBuilder();
                sb3.append(str);
                sb3.append("_");
                sb3.append(i);
                sb2 = sb3.toString();
            }
            FileInputStream fileInputStream = null;
            try {
                BatchRequestProto.BatchRequest.Builder builder;
                // Parsing the existing file and turning it into a builder keeps its earlier events
                // and header, so the new event is appended after them.
                if (file.exists()) {
                    fileInputStream = new FileInputStream(sb2);
                    BatchRequestProto.BatchRequest parseFrom = BatchRequestProto.BatchRequest.parseFrom(fileInputStream);
                    fileInputStream.close();
                    builder = parseFrom.toBuilder();
                } else {
                    BatchRequestProto.BatchRequest.Builder newBuilder = BatchRequestProto.BatchRequest.newBuilder();
                    newBuilder.setCurrentTime(this.mTimestamp);
                    newBuilder.setStartId(RequestBuilder.getStartId());
                    Map<String, String> iMEIs = RequestBuilder.getIMEIs();
                    String str2 = iMEIs.get("imei_0");
                    // A missing imei_0 entry becomes an empty string, since protobuf setters
                    // reject null.
                    if (str2 == null) {
                        str2 = "";
                    }
                    newBuilder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder().setKey("agnes_jnfj").setValue(str2));
                    newBuilder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder().setKey("agnes_fuuid").setValue(iMEIs.get("fuuid")));
                    newBuilder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder().setKey("agnes_uuid").setValue(iMEIs.get("uuid")));
                    builder = newBuilder;
                }
                builder.addEvents(this.mToSent);
                // The whole batch, old events plus the new one, overwrites the file the probe
                // chose.
                new Batch(this.mExt, builder.build()).saveToLocal(sb2);
                return true;
            } catch (Exception e4) {
                TrackerLog.error(TAG, "add event to batch err", e4);
                // Any exception while reading, building or saving the batch is logged and reported
                // as false.
                return false;
            } finally {
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (Exception e6) {
                        TrackerLog.log(TAG, "close input file err");
                    }
                }
            }
        }
        // Reached only when no event was supplied.
        return false;
    }
}
