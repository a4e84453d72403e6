package com.letv.core.log;

/**
 * This class contains definitions of log levels constants.
 * 
 */
public class Level {
	/**
	 * This level allows any message to be logged.
	 */
	public static final int ALL = 1;

	/**
	 * This level allows logging messages about program's level internal state.
	 */
	public static final int VERBOSE = 2;

	/**
	 * This level allows logging debug messages.
	 */
	public static final int DEBUG = 3;

	/**
	 * This level allows logging messages about program's execution state.
	 */
	public static final int INFO = 4;

	/**
	 * This level allows logging messages about important, but not erroneous
	 * conditions.
	 */
	public static final int WARN = 5;

	/**
	 * This level allows logging messages about erroneous events.
	 */
	public static final int ERROR = 6;

	/**
	 * Logging off.
	 */
	public static final int OFF = 7;
}
