/*
 * Audio-watermark TV SDK (com.branonex.lib), written from its callers: the pause listener.
 */
package com.branonex.lib.branonexEvent;

public interface ProgramPauseEventListener {
	/**
	 * Gets the same reply type as a started program.
	 */
	void onProgramPauseEventFinish(BranoNexReply reply);
}
