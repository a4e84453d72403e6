package com.letv.sdk.upgrade;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
	// Fields from build type: release
	public static final boolean DEBUG = false;
	public static final boolean USE_LOCAL_UPGRADE_SERVER = false;
	public static final boolean FAKE_APP_FOR_FAST_INSTALL = false;
	public static final boolean GRAY_UPGRADE_REPORT_ENABLE = true;
	public static final String APPLICATION_ID = "com.letv.sdk.upgrade";
	public static final String BUILD_TYPE = "release";
	public static final String FLAVOR = "";
	public static final int VERSION_CODE = 30;
	public static final String VERSION_NAME = "3.0.22";
}
