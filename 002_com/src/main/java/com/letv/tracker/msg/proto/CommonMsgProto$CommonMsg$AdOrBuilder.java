/*
 * Read-only view of an ad record: an id readable as a String or as an h, an int length, and a list
 * of Property entries. Each single field has its own has-check, and the list is reachable whole,
 * by index or by count.
 */
package com.letv.tracker.msg.proto;

import com.google.a.fi;
import com.google.a.h;

import java.util.List;

public interface CommonMsgProto$CommonMsg$AdOrBuilder extends fi {

	boolean hasAdId();

	String getAdId();

	h getAdIdBytes();

	boolean hasAdLen();

	int getAdLen();

	List<CommonMsgProto$CommonMsg$Property> getPropsList();

	CommonMsgProto$CommonMsg$Property getProps(int index);

	int getPropsCount();

	List<? extends CommonMsgProto$CommonMsg$PropertyOrBuilder> getPropsOrBuilderList();

	CommonMsgProto$CommonMsg$PropertyOrBuilder getPropsOrBuilder(int index);
}
