package com.letv.tracker2.agnes.addition;

import java.io.Serializable;

/**
 * Version of an app, a device or its system, as reported with tracker messages. A full version
 * string, when set, stands for the whole version; otherwise the numeric parts are reported.
 */
public class Version implements Serializable, Cloneable {

	private int mMajor;
	private int mMinor;
	private int mPatch;
	private String mBuild;
	private String mVersion;

	public int getMajor() {
		return mMajor;
	}

	public int getMinor() {
		return mMinor;
	}

	public int getPatch() {
		return mPatch;
	}

	public String getBuild() {
		return mBuild;
	}

	public String getVersion() {
		return mVersion;
	}

	public void setVersion(String version) {
		mVersion = version;
	}

	/**
	 * A version is worth reporting once its version string is set and not empty.
	 */
	public boolean hasRequiredFields() {
		// An empty string counts as unset, so the version is not reported even though toString
		// would print it.
		return mVersion != null && !mVersion.isEmpty();
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// A shallow copy is enough because the remaining fields are ints and immutable strings.
		return super.clone();
	}

	@Override
	public String toString() {
		// A set version string wins even when empty. The numeric parts are then ignored.
		if (mVersion != null) {
			return mVersion;
		}
		// Major 2, minor 1, patch 0 and build "b5" give "2.1.0.b5". Without a build the result is
		// "2.1.0".
		return mMajor + "." + mMinor + "." + mPatch + (mBuild != null ? "." + mBuild : "");
	}
}
