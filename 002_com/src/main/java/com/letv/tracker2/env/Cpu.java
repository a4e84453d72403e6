/*
 * Holds CPU facts: the architecture and maximum frequency as text, and the core count as an int.
 * Nothing is set at construction, so the getters return null or 0 until the setters run.
 */
package com.letv.tracker2.env;

public class Cpu {
    private String mArchit;
    private int mCoreNum;
    private String mMaxfreq;

    public String getArchit() {
        return this.mArchit;
    }

    public void setArchit(String archit) {
        this.mArchit = archit;
    }

    public int getCoreNum() {
        return this.mCoreNum;
    }

    public void setCoreNum(int coreNum) {
        this.mCoreNum = coreNum;
    }

    public String getMaxfreq() {
        return this.mMaxfreq;
    }

    public void setMaxfreq(String maxfreq) {
        this.mMaxfreq = maxfreq;
    }
}
