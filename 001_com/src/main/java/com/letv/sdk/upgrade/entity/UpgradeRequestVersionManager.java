/*
 * Remembers the last recorded version string for each application ID in a private
 * SharedPreferences file. insertVersion writes the entity's version under its application name,
 * and getEntityVersion reads it back, returning "-1" when nothing has been stored for that name.
 * Both go through ContextProvider, so it must already hold an application context.
 */
package com.letv.sdk.upgrade.entity;

import android.content.Context;
import android.content.SharedPreferences;

import com.letv.sdk.upgrade.utils.ContextProvider;
import com.letv.sdk.upgrade.utils.Logger;

public class UpgradeRequestVersionManager {
    private static final String TAG = "UpgradeRequestVersionMa";
    private static final String ENTITY_SHARED_NAME = "upgrade_request_entity_version";

    private static SharedPreferences getSharedPreference() {
        return ContextProvider.getApplicationContext().getSharedPreferences(ENTITY_SHARED_NAME, Context.MODE_PRIVATE);
    }

    public static void insertVersion(UpgradeRequestEntity entity) {
        Logger.i(TAG, "ApplicationName = " + entity.getApplicationName());
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a getEntityVersion call straight afterwards already sees the new value.
        getSharedPreference().edit().putString(entity.getApplicationName(), entity.getVersionCode()).apply();
    }

    public static String getEntityVersion(String applicationName) {
        // "-1" is the value returned for an application that was never inserted.
        String version = getSharedPreference().getString(applicationName, "-1");
        Logger.i(TAG, "applicationname = " + applicationName + ",getEntityVersion = " + version);
        return version;
    }
}
