package com.branonex.lib;

/**
 * Specifies audio parameters for play
 *
 */
public class AudioParam {
    /**
     * AUDIO_PARAM_FREQUENCY:
     *  sample rate in Hz
     */
    public static final int AUDIO_PARAM_FREQUENCY = 44100;

    /**
     * AUDIO_PARAM_CHANNEL
     * 2 means two channel
     */
    public static final int AUDIO_PARAM_CHANNEL = 2;

    /**
     * AUDIO_PARAM_SAMPLE_BIT
     * 2 means 2 bytes per sample
     */
    public static final int AUDIO_PARAM_SAMPLE_BIT = 2;

}
