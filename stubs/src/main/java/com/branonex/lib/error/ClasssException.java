/*
 * Stand-in for the SoundInk audio-watermark TV SDK (com.branonex.lib, not served): a request error.
 */
package com.branonex.lib.error;

public class ClasssException extends Exception {
	public ClasssException(String message) {
		super(message);
	}
}
