/*
 * Holds a version either as a free-form string or as major, minor and patch numbers with an
 * optional build tag. Each setter clears the other form, so at most one is active, and -1 marks an
 * unset number.
 */
package com.letv.tracker2.msg.sbean;

public final class Version {
    private String mBuild;
    private int mMajor;
    private int mMinor;
    private int mPatch;
    private String mVersion;

    public Version() {
        this.mMajor = -1;
        this.mMinor = -1;
        this.mPatch = -1;
    }

    public final String getBuild() {
        return this.mBuild;
    }

    public final int getMajor() {
        return this.mMajor;
    }

    public final int getMinor() {
        return this.mMinor;
    }

    public final int getPatch() {
        return this.mPatch;
    }

    public final String getVersion() {
        return this.mVersion;
    }

    public final boolean hasRequiredFields() {
        // Either form suffices: 1.2.0 passes, while major 1, minor -1, patch 0 fails because minor
        // is unset.
        return this.mVersion != null || (this.mMajor >= 0 && this.mMinor >= 0 && this.mPatch >= 0);
    }

    public final void setVersion(int major, int minor, int patch) {
        this.mMajor = major;
        this.mMinor = minor;
        this.mPatch = patch;
        this.mBuild = null;
        this.mVersion = null;
    }

    public final void setVersion(int major, int minor, int patch, String build) {
        this.mMajor = major;
        this.mMinor = minor;
        this.mPatch = patch;
        this.mBuild = build;
        this.mVersion = null;
    }

    public final void setVersion(String version) {
        this.mMajor = -1;
        this.mMinor = -1;
        this.mPatch = -1;
        this.mBuild = null;
        this.mVersion = version;
    }

    @Override
    public final String toString() {
        // Without a string form the build is appended even when absent, giving version 1.2.3.null.
        return this.mVersion == null ? "version " + this.mMajor + "." + this.mMinor + "." + this.mPatch + "." + this.mBuild : "version " + this.mVersion;
    }
}
