/*
 * Stand-in for the SoundInk audio-watermark TV SDK (com.branonex.lib, not served): the start listener.
 */
package com.branonex.lib.branonexEvent;

public interface StarProgramEventListener {
	void onStartProgramSuccess(BranoNexReply reply);

	void onStartProgramError(StartProgramErrorState state);
}
