/*
 * Defines three distinct integer command codes, 1 to 3, for the host side of the bridge.
 */
package com.letv.search.core.plugin.bridge;

public interface HostCommand {

	public static final int HOST_CMD_INIT_PARAM       = 1;
	public static final int HOST_CMD_SET_CALLABLE     = 2;
	public static final int HOST_CMD_INTENT_NAVIGATE  = 3;

}
