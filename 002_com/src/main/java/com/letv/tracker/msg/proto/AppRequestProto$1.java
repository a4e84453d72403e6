/*
 * Called by the protobuf runtime once the AppRequest file descriptor is built; it stores that
 * descriptor and builds the accessor table for the file's first message, with field names in
 * declared order.
 */
package com.letv.tracker.msg.proto;

import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;

final class AppRequestProto$1 implements FileDescriptor.InternalDescriptorAssigner {
	@Override
	public final ExtensionRegistry assignDescriptors(FileDescriptor root) {
		// Must come first, because the next statement reads the descriptor back through
		// getDescriptor.
		AppRequestProto.descriptor = root;
		AppRequestProto.internal_static_msg_AppRequest_descriptor = AppRequestProto
				.getDescriptor().getMessageTypes().get(0);
		AppRequestProto.internal_static_msg_AppRequest_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
				AppRequestProto.internal_static_msg_AppRequest_descriptor,
				new String[] { "CurrentTime", "AppId", "AppVersion", "UserId",
						"Props", "Actions", "StartId", "AppStore",
						"HardwareType", });
		return null;
	}
}
