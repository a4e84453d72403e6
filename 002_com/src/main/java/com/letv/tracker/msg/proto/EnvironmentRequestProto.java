/*
 * Holds the static descriptor state for EnvironmentRequest. Its static initializer passes the
 * embedded data, CommonMsgProto's descriptor as the one dependency, and an
 * EnvironmentRequestProtoDescriptorAssigner to di.a. Calling CommonMsgProto.getDescriptor() there
 * makes Java initialize CommonMsgProto first.
 */
package com.letv.tracker.msg.proto;

import com.google.a.cx;
import com.google.a.di;
import com.google.a.dq;
import com.google.a.eh;

public final class EnvironmentRequestProto {
	private EnvironmentRequestProto() {
	}

	public static void registerAllExtensions(dq registry) {
	}

	static di descriptor;
	static cx internal_static_msg_EnvironmentRequest_descriptor;
	static eh internal_static_msg_EnvironmentRequest_fieldAccessorTable;

	public static di getDescriptor() {
		return descriptor;
	}

	static {
		String[] descriptorData = { "",
				"",
				"" };
		EnvironmentRequestProtoDescriptorAssigner assigner = new EnvironmentRequestProtoDescriptorAssigner();
		di.a(descriptorData, new di[] { CommonMsgProto
				.getDescriptor() }, assigner);
	}
}
