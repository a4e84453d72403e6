/*
 * Read-only view of a summary: a time key readable as a String or as an h, and a list of Property
 * values. The list is reached as a whole, by index, by count, or through PropertyOrBuilder views.
 */
package com.letv.tracker.msg.proto;

import com.google.a.fi;
import com.google.a.h;

import java.util.List;

public interface CommonMsgProto$CommonMsg$SummaryOrBuilder extends fi {

	boolean hasTimeKey();

	String getTimeKey();

	h getTimeKeyBytes();

	List<CommonMsgProto$CommonMsg$Property> getValuesList();

	CommonMsgProto$CommonMsg$Property getValues(int index);

	int getValuesCount();

	List<? extends CommonMsgProto$CommonMsg$PropertyOrBuilder> getValuesOrBuilderList();

	CommonMsgProto$CommonMsg$PropertyOrBuilder getValuesOrBuilder(int index);
}
