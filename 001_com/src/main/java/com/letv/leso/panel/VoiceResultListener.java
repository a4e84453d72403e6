package com.letv.leso.panel;

/**
 * Hears the text of a finished voice input (at most 20 characters).
 */
public interface VoiceResultListener {

    void onVoiceResult(String text);
}
