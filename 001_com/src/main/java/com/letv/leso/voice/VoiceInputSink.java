package com.letv.leso.voice;

/**
 * What shows a voice input session of the older search board: its start and end, the voice's
 * volume (levels 0 to 10) and the recognised text as it arrives.
 */
public interface VoiceInputSink {

    void start();

    /**
     * Levels run from 0 to 10, a higher level for a louder voice.
     */
    void setVolumeLevel(int level);

    /** Text recognised so far; finished closes the sentence. */
    void appendResult(String text, boolean finished);

    void stop();
}
