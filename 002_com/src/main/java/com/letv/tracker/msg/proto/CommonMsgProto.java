/*
 * Holds the static descriptor state for CommonMsg and its six nested records. The static
 * initializer passes the embedded data and a CommonMsgProtoDescriptorAssigner to di.a. The
 * assigner's assignDescriptors fills in the root and the per-record fields below, so getDescriptor
 * returns null until that has run.
 */
package com.letv.tracker.msg.proto;

import com.google.a.cx;
import com.google.a.di;
import com.google.a.dq;
import com.google.a.eh;

public final class CommonMsgProto {
	private CommonMsgProto() {
	}

	public static void registerAllExtensions(dq registry) {
	}

	/**
	 * Package-private and not final so that CommonMsgProtoDescriptorAssigner, a separate class in
	 * this package, can write it and the fields below.
	 */
	static di descriptor;
	static cx internal_static_msg_CommonMsg_descriptor;
	static eh internal_static_msg_CommonMsg_fieldAccessorTable;
	static cx internal_static_msg_CommonMsg_SimCard_descriptor;
	static eh internal_static_msg_CommonMsg_SimCard_fieldAccessorTable;
	static cx internal_static_msg_CommonMsg_Version_descriptor;
	static eh internal_static_msg_CommonMsg_Version_fieldAccessorTable;
	static cx internal_static_msg_CommonMsg_Summary_descriptor;
	static eh internal_static_msg_CommonMsg_Summary_fieldAccessorTable;
	static cx internal_static_msg_CommonMsg_Property_descriptor;
	static eh internal_static_msg_CommonMsg_Property_fieldAccessorTable;
	static cx internal_static_msg_CommonMsg_Action_descriptor;
	static eh internal_static_msg_CommonMsg_Action_fieldAccessorTable;
	static cx internal_static_msg_CommonMsg_Ad_descriptor;
	static eh internal_static_msg_CommonMsg_Ad_fieldAccessorTable;

	public static di getDescriptor() {
		return descriptor;
	}

	static {
		String[] descriptorData = { "",
				"" };
		CommonMsgProtoDescriptorAssigner assigner = new CommonMsgProtoDescriptorAssigner();
		// An empty dependency array is passed here, unlike EnvironmentRequestProto, which names
		// this class's descriptor as its one dependency.
		di.a(descriptorData, new di[] {}, assigner);
	}
}
