package com.upgrade;

/**
 * One upgrade query: the name the upgrade server knows the package by, its local version code
 * ("0" when nothing is installed) and the task id the completion is reported under.
 */
public class UpgradeEntity {
    /**
     * All three fields are set once; the entity never changes after construction.
     */
    private final String mName;
    /**
     * Held as text; nothing here parses it.
     */
    private final String mVersionCode;
    private final String mUpgradeTaskId;

    public UpgradeEntity(String name, String versionCode, String upgradeTaskId) {
        mName = name;
        mVersionCode = versionCode;
        mUpgradeTaskId = upgradeTaskId;
    }

    public String getName() {
        return mName;
    }

    public String getVersionCode() {
        return mVersionCode;
    }

    public String getUpgradeTaskId() {
        return mUpgradeTaskId;
    }
}
