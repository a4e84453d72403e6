/*
 * Starts voice input and then receives the recognized keyword as a string.
 */
package com.letv.letvsearch.interfaces;

public interface IVoiceInputResult {
	void startVoiceInput();

	void setVoiceInputResult(String keyword);
}
