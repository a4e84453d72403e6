package com.letv.core.log;

/**
 * Logger bound to one tag; the text goes through {@link Logger2} with the same level rules.
 */
public class TagLogger {
	private final Logger2 mLogger;

	public TagLogger(String tag) {
		// Each TagLogger owns its own Logger2, which keeps applying the level check.
		mLogger = new Logger2(tag);
	}

	public void debug(String text) {
		mLogger.debug(text);
	}

	public void info(String text) {
		mLogger.info(text);
	}

	public void warn(String text) {
		mLogger.warn(text);
	}

	public void error(String text) {
		mLogger.error(text);
	}
}
