/*
 * Describes the operating system: its type, baseband version, release branch, root status and a
 * Version object created with it. Root status is stored as -1, 0 or 1, but getIsRoot reports an
 * unset status the same as false.
 */
package com.letv.tracker2.env;

import com.letv.tracker2.agnes.addition.Version;

public class OS {

    private Type mType;
    private volatile String mBaseBandVersion;
    private String mReleaseBranch;
    /**
     * Stays -1 until setIsRoot runs; after that it is 1 for rooted and 0 otherwise.
     */
    private int mIsRoot = -1;
    private Version mVersion;

    public OS() {
        mVersion = new Version();
    }

    public String getBaseBandVersion() {
        return mBaseBandVersion;
    }

    public void setBaseBandVersion(final String baseBand) {
        mBaseBandVersion = baseBand;
    }

    public String getReleaseBranch() {
        return mReleaseBranch;
    }

    public void setReleaseBranch(final String releaseBranch) {
        mReleaseBranch = releaseBranch;
    }

    /**
     * Returns the enum name, for example "Android", or null if no type was set.
     */
    public String getType() {
        return mType != null ? mType.toString() : null;
    }

    public void setType(final Type type) {
        mType = type;
    }

    public boolean getIsRoot() {
        return mIsRoot == 1;
    }

    public void setIsRoot(final boolean root) {
        if (root)
            mIsRoot = 1;
        else
            mIsRoot = 0;
    }
    public Version getVersion() {

        return mVersion;
    }

    public enum Type {Android}
}
