/*
 * Read-only view of one property: a key, and a value in up to three forms, text, int and float,
 * each with its own has-check.
 */
package com.letv.tracker.msg.proto;

import com.google.a.fi;
import com.google.a.h;

public interface CommonMsgProto$CommonMsg$PropertyOrBuilder extends fi {

	boolean hasKey();

	String getKey();

	h getKeyBytes();

	boolean hasValue();

	String getValue();

	h getValueBytes();

	boolean hasIntValue();

	int getIntValue();

	boolean hasFloatValue();

	float getFloatValue();
}
