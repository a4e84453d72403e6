/*
 * Audio-watermark TV SDK (com.branonex.lib), written from its callers: the log-level event.
 */
package com.branonex.lib.branonexEvent;

public class BranoNexLogEvent {
	private final int logPriority;

	public BranoNexLogEvent(int logPriority) {
		// Stored unchanged; the value is not range-checked.
		this.logPriority = logPriority;
	}

	public int getLogPriority() {
		return logPriority;
	}
}
