/*
 * Stand-in for the SoundInk audio-watermark TV SDK (com.branonex.lib, not served): a request error.
 */
package com.branonex.lib.error;

public class ErrorException extends Exception {
	public ErrorException(String message) {
		super(message);
	}

	/** The server's error answer as it came. */
	@Override
	public String toString() {
		return getMessage();
	}
}
