/*
 * Read-only view shared by an AppRequest message and its builder. Optional fields come as has/get
 * pairs, with text fields also available as a raw ByteString. The repeated Props and Actions
 * fields have list, indexed, count and OrBuilder accessors.
 */
package com.letv.tracker.msg.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface AppRequestProto$AppRequestOrBuilder extends MessageOrBuilder {
	/**
	 * Tells an unset CurrentTime apart from one set to the default value, which getCurrentTime
	 * alone cannot do.
	 */
	boolean hasCurrentTime();

	long getCurrentTime();

	boolean hasAppId();

	String getAppId();

	ByteString getAppIdBytes();

	boolean hasAppVersion();

	CommonMsgProto$CommonMsg$Version getAppVersion();

	CommonMsgProto$CommonMsg$VersionOrBuilder getAppVersionOrBuilder();

	boolean hasUserId();

	String getUserId();

	ByteString getUserIdBytes();

	List<CommonMsgProto$CommonMsg$Property> getPropsList();

	/**
	 * The index must lie between 0 and getPropsCount() minus 1; with 3 props, only indices 0 to 2
	 * are valid.
	 */
	CommonMsgProto$CommonMsg$Property getProps(int index);

	int getPropsCount();

	List<? extends CommonMsgProto$CommonMsg$PropertyOrBuilder> getPropsOrBuilderList();

	CommonMsgProto$CommonMsg$PropertyOrBuilder getPropsOrBuilder(int index);

	List<CommonMsgProto$CommonMsg$Action> getActionsList();

	CommonMsgProto$CommonMsg$Action getActions(int index);

	int getActionsCount();

	List<? extends CommonMsgProto$CommonMsg$ActionOrBuilder> getActionsOrBuilderList();

	CommonMsgProto$CommonMsg$ActionOrBuilder getActionsOrBuilder(int index);

	boolean hasStartId();

	String getStartId();

	ByteString getStartIdBytes();

	boolean hasAppStore();

	String getAppStore();

	ByteString getAppStoreBytes();

	boolean hasHardwareType();

	String getHardwareType();

	ByteString getHardwareTypeBytes();
}
