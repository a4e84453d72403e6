/*
 * Read-only view of a SIM card record: number, carrier operator, network type and IMEI, each with
 * a has-check and readable as a String or as an h. It also carries a list of Property entries,
 * reachable whole, by index, by count, or through PropertyOrBuilder views.
 */
package com.letv.tracker.msg.proto;

import com.google.a.fi;
import com.google.a.h;

import java.util.List;

public interface CommonMsgProto$CommonMsg$SimCardOrBuilder extends fi {

	boolean hasNumber();

	String getNumber();

	h getNumberBytes();

	boolean hasCarrierOperator();

	String getCarrierOperator();

	h getCarrierOperatorBytes();

	boolean hasNetworkType();

	String getNetworkType();

	h getNetworkTypeBytes();

	boolean hasImei();

	String getImei();

	h getImeiBytes();

	List<CommonMsgProto$CommonMsg$Property> getPropsList();

	CommonMsgProto$CommonMsg$Property getProps(int index);

	int getPropsCount();

	List<? extends CommonMsgProto$CommonMsg$PropertyOrBuilder> getPropsOrBuilderList();

	CommonMsgProto$CommonMsg$PropertyOrBuilder getPropsOrBuilder(int index);
}
