/*
 * Read-only view of a BaseMsgRequest message or builder: an optional Key with has and byte forms,
 * and a repeated list of Property entries that can be read by index or as a list.
 */
package com.letv.tracker.msg.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface BaseMsgRequestProto$BaseMsgRequestOrBuilder extends MessageOrBuilder {
	boolean hasKey();

	String getKey();

	ByteString getKeyBytes();

	List<CommonMsgProto$CommonMsg$Property> getFieldList();

	CommonMsgProto$CommonMsg$Property getField(int index);

	int getFieldCount();

	List<? extends CommonMsgProto$CommonMsg$PropertyOrBuilder> getFieldOrBuilderList();

	CommonMsgProto$CommonMsg$PropertyOrBuilder getFieldOrBuilder(int index);
}
