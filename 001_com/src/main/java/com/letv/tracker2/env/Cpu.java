/*
 * Holds a plain CPU description: architecture and maximum frequency as strings, and the core count
 * as an int that reads 0 until it is set.
 */
package com.letv.tracker2.env;

public class Cpu {
    private String mArchit;
    private String mMaxfreq;
    private int mCoreNum;

    public String getArchit() {
        return mArchit;
    }

    public void setArchit(final String archit) {
        mArchit = archit;
    }

    public int getCoreNum() {
        return mCoreNum;
    }

    public void setCoreNum(int num) {
        mCoreNum = num;
    }

    public String getMaxfreq() {
        return mMaxfreq;
    }

    public void setMaxfreq(String maxfreq) {
        mMaxfreq = maxfreq;
    }
}
