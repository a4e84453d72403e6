/*
 * Stores the built BatchRequest file descriptor and makes the accessor table for its first
 * message; the four names must match that message's fields in declared order.
 */
package com.letv.tracker.msg.proto;

import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;

final class BatchRequestProto$1 implements FileDescriptor.InternalDescriptorAssigner {
	@Override
	public final ExtensionRegistry assignDescriptors(FileDescriptor root) {
		BatchRequestProto.descriptor = root;
		BatchRequestProto.internal_static_msg_BatchRequest_descriptor = BatchRequestProto
				.getDescriptor().getMessageTypes().get(0);
		BatchRequestProto.internal_static_msg_BatchRequest_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
				BatchRequestProto.internal_static_msg_BatchRequest_descriptor,
				new String[] { "CurrentTime", "StartId", "Events", "Props", });
		// No extension registry is needed, so null is returned.
		return null;
	}
}
