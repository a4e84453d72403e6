package com.letv.tv.player;

/**
 * One stream of the stream choice screen: its name and its place in the list the player gave.
 */
public class StreamInfo {
    private String name;
    /**
     * Reported back on selection, so it must be the position in the player's own list.
     */
    private int index;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
