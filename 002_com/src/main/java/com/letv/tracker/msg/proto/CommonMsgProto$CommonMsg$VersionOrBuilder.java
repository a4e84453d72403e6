/*
 * Read-only view of a version: major, minor and patch as ints, plus build and version strings with
 * h forms, each field with its own has-check.
 */
package com.letv.tracker.msg.proto;

import com.google.a.fi;
import com.google.a.h;

public interface CommonMsgProto$CommonMsg$VersionOrBuilder extends fi {

	boolean hasMajor();

	int getMajor();

	boolean hasMinor();

	int getMinor();

	boolean hasPatch();

	int getPatch();

	boolean hasBuild();

	String getBuild();

	h getBuildBytes();

	boolean hasVersion();

	String getVersion();

	h getVersionBytes();
}
