package com.letv.tv.model;

/**
 * The player settings as the settings page stores them: the clarity and live stream (each a
 * StreamCode in its text form), next-episode play, skipping of opening and ending, resuming, and
 * the picture ratio index.
 */
public class PlayerSettings {
    /**
     * Must stay in the text form that StreamCode.parse reads back when a title starts.
     */
    private String clarity;
    private String liveStream;
    /**
     * Read back through isAutoNextEnabled, not under its own name.
     */
    private boolean autoPlay;
    private boolean autoSkip;
    private boolean memoryPlay;
    /**
     * An index into the ratio choices, not a width-to-height value.
     */
    private int ratio;

    public void setClarity(String clarity) {
        this.clarity = clarity;
    }

    /** The clarity a title starts in, as StreamCode.parse reads it. */
    public String getDefaultStream() {
        return clarity;
    }

    public String getLiveStream() {
        return liveStream;
    }

    public void setLiveStream(String liveStream) {
        this.liveStream = liveStream;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /** Whether the next episode plays when one ends. */
    public boolean isAutoNextEnabled() {
        return autoPlay;
    }

    public void setAutoSkip(boolean autoSkip) {
        this.autoSkip = autoSkip;
    }

    public void setMemoryPlay(boolean memoryPlay) {
        this.memoryPlay = memoryPlay;
    }

    public boolean isMemoryPlay() {
        return memoryPlay;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }
}
