package com.letv.tv.live;

/**
 * The program a live channel plays now, as ProgramRefresher keeps it: the channel, the index of the
 * program in the channel's list, the list's size and when the program ends (ms).
 */
public class PlayingProgramInfo {

    /**
     * An Integer that is null until it is set. Unboxing it to an int without a check throws.
     */
    private Integer id;
    private int index;
    private int maxIndex;
    private String channelName;
    /**
     * In milliseconds, and 0 until it is set.
     */
    private long liveEndTime;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setMaxIndex(int maxIndex) {
        this.maxIndex = maxIndex;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public long getLiveEndTime() {
        return liveEndTime;
    }

    public void setLiveEndTime(long liveEndTime) {
        this.liveEndTime = liveEndTime;
    }
}
