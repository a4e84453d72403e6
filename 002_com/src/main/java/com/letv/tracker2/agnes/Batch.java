/*
 * Groups Event reporters into one BatchRequest. addEvent queues events that fit the size limit and
 * addProp queues batch-level properties. bldMsg builds each event with that event's own bldMsg,
 * adds the props, and then clears both collections. The timestamp is taken at construction and
 * reused on every build.
 */
package com.letv.tracker2.agnes;

import com.letv.core.util.TickTimer;
import com.letv.tracker.msg.proto.BatchRequestProto$BatchRequest;
import com.letv.tracker.msg.proto.BatchRequestProto$BatchRequest$Builder;
import com.letv.tracker.msg.proto.CommonMsgProto$CommonMsg$Property;
import com.letv.tracker.msg.proto.CommonMsgProto$CommonMsg$Property$Builder;
import com.letv.tracker.msg.proto.EventRequestProto$EventRequest;
import com.letv.tracker2.msg.RequestBuilder;
import com.letv.tracker2.util.TrackerLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Batch extends RptMsg {
    private static final String TAG = "Batch";
    private List<Event> mEvents;
    private Map<String, String> mProps;
    private long mTimeStamp;

    public Batch() {
        this.mEvents = new ArrayList();
        this.mProps = new HashMap();
        this.mTimeStamp = TickTimer.getCurrentTime();
    }

    protected final List<Event> getEvents() {
        return this.mEvents;
    }

    protected final void setEvents(List<Event> mEvents) {
        this.mEvents = mEvents;
    }

    /**
     * An event whose getMsglen() exceeds Event.getMAXLEN() is dropped with only a log entry. An
     * event exactly at the limit is kept.
     */
    public final void addEvent(Event event) {
        if (event.getMsglen() <= Event.getMAXLEN()) {
            this.mEvents.add(event);
        } else {
            TrackerLog.log(TAG, "addEvent msg len:" + event.getMsglen() + ",maxlen:" + Event.getMAXLEN());
        }
    }

    /**
     * Sets the static MAXLEN field to 1048576, which is 1024 × 1024, on each call and returns that
     * same value.
     */
    public static int getMAXLEN() {
        MAXLEN = 1048576;
        return 1048576;
    }

    /**
     * A null value is stored as is here, not replaced with an empty string as App does.
     */
    public final void addProp(String key, String value) {
        this.mProps.put(key, value);
    }

    /**
     * Does nothing, so the string passed in is ignored for batches.
     */
    @Override
    public final void addProps(String msg) {
    }

    @Override
    public final Object bldMsg() {
        BatchRequestProto$BatchRequest request = null;
        try {
            // With no events nothing is built, and the pending props are kept for a later call.
            if (this.mEvents.isEmpty()) {
                return null;
            }
            BatchRequestProto$BatchRequest$Builder batchRequest = BatchRequestProto$BatchRequest.newBuilder();
            batchRequest.setCurrentTime(this.mTimeStamp);
            batchRequest.setStartId(RequestBuilder.getStartId());
            // Each event's bldMsg result is cast to EventRequest, so Event.bldMsg must produce
            // that type.
            for (Event event : this.mEvents) {
                batchRequest.addEvents((EventRequestProto$EventRequest) event.bldMsg());
            }
            for (Map.Entry<String, String> entry : this.mProps.entrySet()) {
                CommonMsgProto$CommonMsg$Property$Builder newBuilder = CommonMsgProto$CommonMsg$Property.newBuilder();
                newBuilder.setKey(entry.getKey());
                newBuilder.setValue(entry.getValue());
                batchRequest.addProps(newBuilder);
            }
            // Props are cleared before build() but events only after it. If build fails, the props
            // are lost while the events stay queued for the next call.
            this.mProps.clear();
            request = batchRequest.build();
            TrackerLog.log(TAG, "batch bldMsg success msg: \n" + request.toString());
            this.mEvents.clear();
            return request;
        } catch (Exception e) {
            // Returns request, which is still null unless build() succeeded before the exception.
            TrackerLog.error(TAG, "failed to build batch request");
            return request;
        }
    }
}
