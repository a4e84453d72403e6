/*
 * Records one download's start time, finish time and byte count, and derives its transfer rate
 * from them.
 */
package com.letv.tv.velocity.model;

/**
 * 
 * <b>功能描述：</b> 下载信息模型<br>
 */
public class RateModel {
    private long startTime = 0;
    private long finishedTime = 0;
    private int byteSize = 0;

    /**
     * 获取下载流大小
     * 
     * @return
     */
    public int getByteSize() {
        return byteSize;
    }

    /**
     * 获取下载流完成时间
     * 
     * @return
     */
    public long getFinishedTime() {
        return finishedTime;
    }

    /**
     * 获取下载带宽
     * 
     * @return
     */
    public float getRate() {
        // The time difference is divided by 1000 (milliseconds to seconds) and the bytes by 1024
        // (to KB). For example, 512000 bytes over 2000 ms gives 500 / 2 = 250 KB/s. Equal times
        // divide by zero, giving Infinity, or NaN when byteSize is also 0.
        float during = (float) ((finishedTime - startTime) / 1000.0);
        return (float) ((byteSize) / 1024.0) / during;
    }

    /**
     * 获取下载流开始时间
     * 
     * @return
     */
    public long getStartTime() {
        return startTime;
    }

    /**
     * 设置下载流大小
     * 
     * @param byteSize
     */
    public void setByteSize(int byteSize) {
        this.byteSize = byteSize;
    }

    /**
     * 设置下载流完成时间
     * 
     * @param finishedTime
     */
    public void setFinishedTime(long finishedTime) {
        this.finishedTime = finishedTime;
    }

    /**
     * 设置下载流开始时间
     * 
     * @param startTime
     */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

}
