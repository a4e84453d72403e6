/*
 * Callback that wires the static fields of CommonMsgProto from a root di. It stores the root, then
 * takes element 0 of root.d() as the CommonMsg descriptor. From that descriptor's f() it takes
 * elements 0 to 5 in a fixed order: SimCard, Version, Summary, Property, Action, Ad. Each element
 * is paired with a new eh built from it and a list of field names. Every later step reads fields
 * set by an earlier one, so the statements must stay in this order.
 */
package com.letv.tracker.msg.proto;

import com.google.a.cx;
import com.google.a.di;
import com.google.a.dj;
import com.google.a.dq;
import com.google.a.eh;

final class CommonMsgProtoDescriptorAssigner implements dj {
	@Override
	public dq assignDescriptors(di root) {
		// The root has to be stored first, because the next statement reads it back through
		// CommonMsgProto.getDescriptor() rather than using the parameter.
		CommonMsgProto.descriptor = root;
		CommonMsgProto.internal_static_msg_CommonMsg_descriptor = (cx) CommonMsgProto
				.getDescriptor().d().get(0);
		// The outer record gets an empty name list, which matches CommonMsgOrBuilder declaring no
		// accessors.
		CommonMsgProto.internal_static_msg_CommonMsg_fieldAccessorTable = new eh(
				CommonMsgProto.internal_static_msg_CommonMsg_descriptor,
				new String[] {});
		// Positions are fixed: index 0 is read as SimCard here, and 1 to 5 below. Changing one
		// index without the others pairs an accessor table with the wrong record.
		CommonMsgProto.internal_static_msg_CommonMsg_SimCard_descriptor = (cx) CommonMsgProto.internal_static_msg_CommonMsg_descriptor
				.f().get(0);
		// These names match the accessors in SimCardOrBuilder, for example "Imei" with hasImei and
		// getImei, and "Props" with getPropsList.
		CommonMsgProto.internal_static_msg_CommonMsg_SimCard_fieldAccessorTable = new eh(
				CommonMsgProto.internal_static_msg_CommonMsg_SimCard_descriptor,
				new String[] { "Number", "CarrierOperator", "NetworkType",
						"Imei", "Props" });
		CommonMsgProto.internal_static_msg_CommonMsg_Version_descriptor = (cx) CommonMsgProto.internal_static_msg_CommonMsg_descriptor
				.f().get(1);
		CommonMsgProto.internal_static_msg_CommonMsg_Version_fieldAccessorTable = new eh(
				CommonMsgProto.internal_static_msg_CommonMsg_Version_descriptor,
				new String[] { "Major", "Minor", "Patch", "Build", "Version" });
		CommonMsgProto.internal_static_msg_CommonMsg_Summary_descriptor = (cx) CommonMsgProto.internal_static_msg_CommonMsg_descriptor
				.f().get(2);
		CommonMsgProto.internal_static_msg_CommonMsg_Summary_fieldAccessorTable = new eh(
				CommonMsgProto.internal_static_msg_CommonMsg_Summary_descriptor,
				new String[] { "TimeKey", "Values" });
		CommonMsgProto.internal_static_msg_CommonMsg_Property_descriptor = (cx) CommonMsgProto.internal_static_msg_CommonMsg_descriptor
				.f().get(3);
		CommonMsgProto.internal_static_msg_CommonMsg_Property_fieldAccessorTable = new eh(
				CommonMsgProto.internal_static_msg_CommonMsg_Property_descriptor,
				new String[] { "Key", "Value", "IntValue", "FloatValue" });
		CommonMsgProto.internal_static_msg_CommonMsg_Action_descriptor = (cx) CommonMsgProto.internal_static_msg_CommonMsg_descriptor
				.f().get(4);
		// The order follows ActionOrBuilder: the time first, then name, description and the props
		// list.
		CommonMsgProto.internal_static_msg_CommonMsg_Action_fieldAccessorTable = new eh(
				CommonMsgProto.internal_static_msg_CommonMsg_Action_descriptor,
				new String[] { "CurrentTime", "ActionName", "ActionDes",
						"Props" });
		CommonMsgProto.internal_static_msg_CommonMsg_Ad_descriptor = (cx) CommonMsgProto.internal_static_msg_CommonMsg_descriptor
				.f().get(5);
		CommonMsgProto.internal_static_msg_CommonMsg_Ad_fieldAccessorTable = new eh(
				CommonMsgProto.internal_static_msg_CommonMsg_Ad_descriptor,
				new String[] { "", "AdLen", "Props" });
		return null;
	}
}
