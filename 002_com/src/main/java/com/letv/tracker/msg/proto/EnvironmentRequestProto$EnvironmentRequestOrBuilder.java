/*
 * Read-only view of an environment report for a device: identifiers, timestamps, hardware and OS
 * facts, network state, battery status, SIM cards, router usage and free-form properties. Scalar
 * fields pair a has-check with a getter, and text fields add an h form. Version fields return a
 * CommonMsgProto Version or its OrBuilder view. The repeated fields, cards, router user share,
 * router device list and props, each offer a whole list, an indexed getter, a count and OrBuilder
 * forms, all reusing nested records from CommonMsgProto.
 */
package com.letv.tracker.msg.proto;

import com.google.a.fi;
import com.google.a.h;

import java.util.List;

public interface EnvironmentRequestProto$EnvironmentRequestOrBuilder extends fi {

	boolean hasStartId();

	String getStartId();

	h getStartIdBytes();

	/**
	 * Both times, current and start, are held as long values; nothing here fixes their unit.
	 */
	boolean hasCurrentTime();

	long getCurrentTime();

	boolean hasStartTime();

	long getStartTime();

	boolean hasHardwareType();

	String getHardwareType();

	h getHardwareTypeBytes();

	boolean hasProductVendor();

	String getProductVendor();

	h getProductVendorBytes();

	/**
	 * This field and HardwareVersion, OsVersion, KernelVersion and UiVersion below share the
	 * Version shape, so all five version facts use one record type.
	 */
	boolean hasBuildVersion();

	CommonMsgProto$CommonMsg$Version getBuildVersion();

	CommonMsgProto$CommonMsg$VersionOrBuilder getBuildVersionOrBuilder();

	boolean hasProductModel();

	String getProductModel();

	h getProductModelBytes();

	boolean hasHardwareVersion();

	CommonMsgProto$CommonMsg$Version getHardwareVersion();

	CommonMsgProto$CommonMsg$VersionOrBuilder getHardwareVersionOrBuilder();

	boolean hasMacAddress();

	String getMacAddress();

	h getMacAddressBytes();

	boolean hasOsType();

	String getOsType();

	h getOsTypeBytes();

	boolean hasIsRoot();

	boolean getIsRoot();

	boolean hasCpVersion();

	String getCpVersion();

	h getCpVersionBytes();

	boolean hasOsVersion();

	CommonMsgProto$CommonMsg$Version getOsVersion();

	CommonMsgProto$CommonMsg$VersionOrBuilder getOsVersionOrBuilder();

	boolean hasKernelVersion();

	CommonMsgProto$CommonMsg$Version getKernelVersion();

	CommonMsgProto$CommonMsg$VersionOrBuilder getKernelVersionOrBuilder();

	boolean hasUiVersion();

	CommonMsgProto$CommonMsg$Version getUiVersion();

	CommonMsgProto$CommonMsg$VersionOrBuilder getUiVersionOrBuilder();

	boolean hasNetworkType();

	String getNetworkType();

	h getNetworkTypeBytes();

	boolean hasIpAddress();

	String getIpAddress();

	h getIpAddressBytes();

	boolean hasBandWidth();

	float getBandWidth();

	boolean hasLocation();

	String getLocation();

	h getLocationBytes();

	boolean hasBatteryStatus();

	int getBatteryStatus();

	/**
	 * Cards is repeated and has no has-check, so several SimCard entries can be reported and
	 * emptiness shows as a count of zero.
	 */
	List<CommonMsgProto$CommonMsg$SimCard> getCardsList();

	CommonMsgProto$CommonMsg$SimCard getCards(int index);

	int getCardsCount();

	List<? extends CommonMsgProto$CommonMsg$SimCardOrBuilder> getCardsOrBuilderList();

	CommonMsgProto$CommonMsg$SimCardOrBuilder getCardsOrBuilder(int index);

	boolean hasRouterUserId();

	String getRouterUserId();

	h getRouterUserIdBytes();

	boolean hasRouterFirstActive();

	boolean getRouterFirstActive();

	boolean hasRouterTotalDisk();

	float getRouterTotalDisk();

	boolean hasRouterUsedDisk();

	float getRouterUsedDisk();

	/**
	 * Router user share and router device list both reuse Summary, so each entry is a time key
	 * with its own list of Property values.
	 */
	List<CommonMsgProto$CommonMsg$Summary> getRouterUserShareList();

	CommonMsgProto$CommonMsg$Summary getRouterUserShare(int index);

	int getRouterUserShareCount();

	List<? extends CommonMsgProto$CommonMsg$SummaryOrBuilder> getRouterUserShareOrBuilderList();

	CommonMsgProto$CommonMsg$SummaryOrBuilder getRouterUserShareOrBuilder(int index);

	List<CommonMsgProto$CommonMsg$Summary> getRouterDeviceListList();

	CommonMsgProto$CommonMsg$Summary getRouterDeviceList(int index);

	int getRouterDeviceListCount();

	List<? extends CommonMsgProto$CommonMsg$SummaryOrBuilder> getRouterDeviceListOrBuilderList();

	CommonMsgProto$CommonMsg$SummaryOrBuilder getRouterDeviceListOrBuilder(int index);

	boolean hasDeviceId();

	String getDeviceId();

	h getDeviceIdBytes();

	/**
	 * Props comes last, matching its position in the field-name table built by
	 * EnvironmentRequestProtoDescriptorAssigner.
	 */
	List<CommonMsgProto$CommonMsg$Property> getPropsList();

	CommonMsgProto$CommonMsg$Property getProps(int index);

	int getPropsCount();

	List<? extends CommonMsgProto$CommonMsg$PropertyOrBuilder> getPropsOrBuilderList();

	CommonMsgProto$CommonMsg$PropertyOrBuilder getPropsOrBuilder(int index);
}
