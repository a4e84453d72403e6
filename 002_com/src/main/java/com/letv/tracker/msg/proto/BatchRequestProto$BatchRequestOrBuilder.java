/*
 * Read-only view of a BatchRequest message or builder: optional CurrentTime and StartId fields,
 * repeated Events of type EventRequest, and repeated Props, each readable by index, by count or as
 * a list.
 */
package com.letv.tracker.msg.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface BatchRequestProto$BatchRequestOrBuilder extends MessageOrBuilder {
	boolean hasCurrentTime();

	long getCurrentTime();

	boolean hasStartId();

	String getStartId();

	ByteString getStartIdBytes();

	List<EventRequestProto$EventRequest> getEventsList();

	EventRequestProto$EventRequest getEvents(int index);

	/**
	 * Bounds the valid indices for getEvents; with no events it is 0, and any index is out of
	 * range.
	 */
	int getEventsCount();

	List<? extends EventRequestProto$EventRequestOrBuilder> getEventsOrBuilderList();

	EventRequestProto$EventRequestOrBuilder getEventsOrBuilder(int index);

	List<CommonMsgProto$CommonMsg$Property> getPropsList();

	CommonMsgProto$CommonMsg$Property getProps(int index);

	int getPropsCount();

	List<? extends CommonMsgProto$CommonMsg$PropertyOrBuilder> getPropsOrBuilderList();

	CommonMsgProto$CommonMsg$PropertyOrBuilder getPropsOrBuilder(int index);
}
