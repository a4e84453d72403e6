/*
 * Collects Events and string properties and turns them into one protobuf BatchRequest. addEvent
 * drops events whose body exceeds Event's maximum length. bldMsg builds each queued event, adds
 * the properties and then clears both.
 */
package com.letv.tracker2.agnes;

import com.letv.core.utils.TimerUtils;
import com.letv.tracker.msg.proto.BatchRequestProto;
import com.letv.tracker.msg.proto.CommonMsgProto;
import com.letv.tracker.msg.proto.EventRequestProto;
import com.letv.tracker2.msg.RequestBuilder;
import com.letv.tracker2.util.TrackerLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Batch extends RptMsg {

	private static final String TAG = "Batch";

	private List<Event> mEvents = new ArrayList<Event>();

	private Map<String, String> mProps = new HashMap<String, String>();
	private long mTimeStamp;

	public Batch() {
		mTimeStamp = TimerUtils.getCurrentTimer();
	}

	public void addEvent(Event event) {
		// An event longer than Event.getMAXLEN() is only logged and dropped. One of exactly that
		// length is kept.
		if (event.getMsglen() > Event.getMAXLEN()) {
			TrackerLog.log(TAG, "addEvent msg len:" + event.getMsglen()
					+ ",maxlen:" + Event.getMAXLEN());
			return;// 忽略msg body大于最大阀值的事件
		} else {
			mEvents.add(event);
		}

	}

	public static int getMAXLEN() {
		// This sets the inherited static maxLen to 1024 × 1024 = 1048576 on every call before
		// returning it.
		maxLen = 1024 * 1024;
		return maxLen;
	}

	@Override
	public Object bldMsg() {
		BatchRequestProto.BatchRequest ret = null;
		BatchRequestProto.BatchRequest.Builder b;
		try {
			// With no events nothing is built and null is returned, and any properties stay for a
			// later call.
			if (!mEvents.isEmpty()) {
				b = BatchRequestProto.BatchRequest.newBuilder();
				b.setCurrentTime(mTimeStamp);
				String start_id = RequestBuilder.getStartId();

				b.setStartId(start_id);

				for (final Event e : mEvents) {
					// Each event's own bldMsg result is cast to EventRequest.
					b.addEvents((EventRequestProto.EventRequest) e.bldMsg());
				}

				for (final Map.Entry<String, String> en : mProps.entrySet()) {
					final CommonMsgProto.CommonMsg.Property.Builder p = CommonMsgProto.CommonMsg.Property.newBuilder();
					p.setKey(en.getKey());
					p.setValue(en.getValue());
					b.addProps(p);
				}

				mProps.clear();
				ret = b.build();
				TrackerLog.log(TAG, "batch bldMsg success msg: \n" + ret.toString());
				// Events are cleared only after the build succeeds, so a failure leaves them
				// queued while the properties are already cleared.
				mEvents.clear();
			}
		} catch (final Exception e) {
			TrackerLog.error(TAG, "failed to build batch request");
		}

		return ret;

	}

	public void addProp(String k, String v) {

		// Unlike App.addProp, the key and value are stored as given, with no "ERR:" check and no
		// null replacement.
		mProps.put(k, v);
	}

	@Override
	public void addProps(String s) {
	}

	protected List<Event> getEvents() {
		return mEvents;
	}

	protected void setEvents(List<Event> mEvents) {
		// Later addEvent calls and the clear in bldMsg act on the list passed in here.
		this.mEvents = mEvents;
	}

}
