/*
 * Audio-watermark TV SDK (com.branonex.lib), written from its callers: a request error.
 */
package com.branonex.lib.error;

public class ClasssException extends Exception {
	public ClasssException(String message) {
		// Carries only a message, no cause.
		super(message);
	}
}
