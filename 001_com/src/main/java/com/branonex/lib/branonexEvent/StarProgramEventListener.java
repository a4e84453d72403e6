/*
 * Audio-watermark TV SDK (com.branonex.lib), written from its callers: the start listener.
 */
package com.branonex.lib.branonexEvent;

public interface StarProgramEventListener {
	/**
	 * Success gets a reply with code and buffer; failure gets a status and message.
	 */
	void onStartProgramSuccess(BranoNexReply reply);

	void onStartProgramError(StartProgramErrorState state);
}
