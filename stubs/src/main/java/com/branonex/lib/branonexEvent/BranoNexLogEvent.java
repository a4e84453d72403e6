/*
 * Stand-in for the SoundInk audio-watermark TV SDK (com.branonex.lib, not served): the log-level event.
 */
package com.branonex.lib.branonexEvent;

public class BranoNexLogEvent {
	private final int logPriority;

	public BranoNexLogEvent(int logPriority) {
		this.logPriority = logPriority;
	}

	public int getLogPriority() {
		return logPriority;
	}
}
