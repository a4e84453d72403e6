/*
 * Stand-in for the SoundInk audio-watermark TV SDK (com.branonex.lib, not served): the pause listener.
 */
package com.branonex.lib.branonexEvent;

public interface ProgramPauseEventListener {
	void onProgramPauseEventFinish(BranoNexReply reply);
}
