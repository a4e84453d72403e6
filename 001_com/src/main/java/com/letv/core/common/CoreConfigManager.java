package com.letv.core.common;

/** The oldest application's configuration, one for the process. */
public class CoreConfigManager {
	private static final CoreConfigManager INSTANCE = new CoreConfigManager();

	public static CoreConfigManager getInstance() {
		return INSTANCE;
	}
}
