package com.letv.core.error;

/**
 * Signals that a data access object could not be set up on this device (its local files or
 * settings); the oldest DAOs declare it on their constructors.
 */
public class LocalIOException extends BaseException {
	/**
	 * It has only the implicit no-argument constructor, so it carries no message.
	 */
	private static final long serialVersionUID = 1L;
}
