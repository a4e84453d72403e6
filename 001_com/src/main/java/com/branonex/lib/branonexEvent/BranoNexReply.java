/*
 * Audio-watermark TV SDK (com.branonex.lib), written from its callers: the reply to a started or paused program.
 */
package com.branonex.lib.branonexEvent;

public class BranoNexReply {
	private int soundinkCode;
	private short[] buffer;

	public int getSoundinkCode() {
		return soundinkCode;
	}

	public void setSoundinkCode(int soundinkCode) {
		this.soundinkCode = soundinkCode;
	}

	public short[] getBuffer() {
		return buffer;
	}

	public void setBuffer(short[] buffer) {
		// Keeps the array itself, not a copy, so later changes to it show through.
		this.buffer = buffer;
	}
}
