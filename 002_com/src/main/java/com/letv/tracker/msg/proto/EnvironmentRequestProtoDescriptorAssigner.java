/*
 * Callback that stores the root di in EnvironmentRequestProto and takes element 0 of its d() as
 * the EnvironmentRequest descriptor. It then builds an eh from that descriptor and 29 field names.
 */
package com.letv.tracker.msg.proto;

import com.google.a.cx;
import com.google.a.di;
import com.google.a.dj;
import com.google.a.dq;
import com.google.a.eh;

final class EnvironmentRequestProtoDescriptorAssigner implements
		dj {
	@Override
	public dq assignDescriptors(di root) {
		// This is stored before the lookup below, which reads the root back through
		// getDescriptor().
		EnvironmentRequestProto.descriptor = root;
		EnvironmentRequestProto.internal_static_msg_EnvironmentRequest_descriptor = (cx) EnvironmentRequestProto
				.getDescriptor().d().get(0);
		// The 29 names follow the accessor order of EnvironmentRequestOrBuilder from StartId to
		// Props. Adding a field means adding its name in the same position.
		EnvironmentRequestProto.internal_static_msg_EnvironmentRequest_fieldAccessorTable = new eh(
				EnvironmentRequestProto.internal_static_msg_EnvironmentRequest_descriptor,
				new String[] { "StartId", "CurrentTime", "StartTime",
						"HardwareType", "ProductVendor", "BuildVersion",
						"ProductModel", "HardwareVersion", "MacAddress",
						"OsType", "IsRoot", "CpVersion", "OsVersion",
						"KernelVersion", "UiVersion", "NetworkType",
						"IpAddress", "BandWidth", "Location", "BatteryStatus",
						"Cards", "RouterUserId", "RouterFirstActive",
						"RouterTotalDisk", "RouterUsedDisk", "RouterUserShare",
						"RouterDeviceList", "DeviceId", "Props" });
		return null;
	}
}
