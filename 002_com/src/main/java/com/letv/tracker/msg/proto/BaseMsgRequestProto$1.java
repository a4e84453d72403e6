/*
 * Runtime callback that stores the built BaseMsgRequest file descriptor and makes the accessor
 * table for its first message, with the fields Key and Field in that order.
 */
package com.letv.tracker.msg.proto;

import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;

final class BaseMsgRequestProto$1 implements FileDescriptor.InternalDescriptorAssigner {
	@Override
	public final ExtensionRegistry assignDescriptors(FileDescriptor root) {
		BaseMsgRequestProto.descriptor = root;
		BaseMsgRequestProto.internal_static_msg_BaseMsgRequest_descriptor = BaseMsgRequestProto
				.getDescriptor().getMessageTypes().get(0);
		BaseMsgRequestProto.internal_static_msg_BaseMsgRequest_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
				BaseMsgRequestProto.internal_static_msg_BaseMsgRequest_descriptor,
				new String[] { "Key", "Field", });
		// The file has no extensions, so no registry is returned.
		return null;
	}
}
