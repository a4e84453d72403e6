/*
 * Stand-in for the SoundInk audio-watermark TV SDK (com.branonex.lib, not served): a request error.
 */
package com.branonex.lib.error;

public class ClassParseException extends Exception {
	public ClassParseException(String message) {
		super(message);
	}
}
