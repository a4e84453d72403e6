/*
 * Audio-watermark TV SDK (com.branonex.lib), written from its callers: a request error.
 */
package com.branonex.lib.error;

public class ClassParseException extends Exception {
	public ClassParseException(String message) {
		// Carries only a message, no cause.
		super(message);
	}
}
