/*
 * Exposes the upgrade SDK's version name and version code, taken from the generated build
 * configuration.
 */
package com.letv.sdk.upgrade.config;

import com.letv.sdk.upgrade.BuildConfig;

public class UpgradeSdkConfig {
    public static final String UPGRADE_SDK_VERSION_NAME = BuildConfig.VERSION_NAME;
    public static final int UPGRADE_SDK_VERSION_CODE = BuildConfig.VERSION_CODE;
}
