/*
 * Holds a version either as major, minor and patch numbers with an optional build string, or as
 * one free-form string. Each setter clears the other form, so only one is in effect.
 * hasRequiredFields accepts either form, and toString prints whichever form is set.
 */
package com.letv.tracker2.msg.sbean;

/**
 * 标识系统版本。 <br>
 * 注意： version不是必须的, 可以为null。<br>
 */
public final class Version {

	/**
	 * -1 marks a part as unset; hasRequiredFields needs all three parts above -1 when there is no
	 * string form.
	 */
	private int mMajor = -1;

	private int mMinor = -1;

	private int mPatch = -1;

	private String mBuild;

	private String mVersion;

	/**
	 * 设置version信息
	 */
	public void setVersion(int major, int minor, int patch) {
		mMajor = major;
		mMinor = minor;
		mPatch = patch;
		mBuild = null;
		mVersion = null;
	}

	/**
	 * 设置version信息
	 */
	public void setVersion(int major, int minor, int patch, String build) {
		mMajor = major;
		mMinor = minor;
		mPatch = patch;
		mBuild = build;
		mVersion = null;
	}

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

	public void setVersion(String v) {
		mMajor = -1;
		mMinor = -1;
		mPatch = -1;
		mBuild = null;
		mVersion = v;
	}

	@Override
	public String toString() {
		// For setVersion(1, 2, 3, "b7") this gives "version 1.2.3.b7".
		if (mVersion == null) {
			return "version " + mMajor + "." + mMinor + "." + mPatch + "."
					+ mBuild;
		} else {
			return "version " + mVersion;
		}
	}

	public boolean hasRequiredFields() {

		return (mVersion != null)
				|| (mMajor > -1 && mMinor > -1 && mPatch > -1);

	}
}
