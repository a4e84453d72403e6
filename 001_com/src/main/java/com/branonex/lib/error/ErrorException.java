/*
 * Audio-watermark TV SDK (com.branonex.lib), written from its callers: a request error.
 */
package com.branonex.lib.error;

public class ErrorException extends Exception {
	public ErrorException(String message) {
		super(message);
	}

	/** The server's error answer as it came. */
	@Override
	public String toString() {
		// Gives the message alone, without the class name; null when built with null.
		return getMessage();
	}
}
