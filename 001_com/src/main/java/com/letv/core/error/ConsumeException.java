package com.letv.core.error;

/**
 * A server refusal that the oldest DAOs declare on their requests (the channel search).
 */
public class ConsumeException extends BaseException {
	/**
	 * It has only the implicit no-argument constructor, so it carries no message.
	 */
	private static final long serialVersionUID = 1L;
}
