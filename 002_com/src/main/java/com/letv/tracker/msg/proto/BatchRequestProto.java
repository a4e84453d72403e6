/*
 * Holds the BatchRequest file descriptor, built once when the class loads and filled in by
 * BatchRequestProto$1.
 */
package com.letv.tracker.msg.proto;

import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;

public final class BatchRequestProto {
	private BatchRequestProto() {
	}

	public static void registerAllExtensions(ExtensionRegistry registry) {
	}

	static Descriptor internal_static_msg_BatchRequest_descriptor;
	static GeneratedMessage.FieldAccessorTable internal_static_msg_BatchRequest_fieldAccessorTable;

	public static FileDescriptor getDescriptor() {
		return descriptor;
	}

	static FileDescriptor descriptor;
	static {
		String[] descriptorData = { "" };
		// Lists five dependency descriptors, and each getDescriptor call initialises that proto
		// class, so loading this class also loads the App, Event, Play, Widget and common message
		// files first.
		FileDescriptor.internalBuildGeneratedFileFrom(
				descriptorData,
				new FileDescriptor[] { AppRequestProto.getDescriptor(),
						EventRequestProto.getDescriptor(),
						PlayRequestProto.getDescriptor(),
						WidgetRequestProto.getDescriptor(),
						CommonMsgProto.getDescriptor(), },
				new BatchRequestProto$1());
	}

}
