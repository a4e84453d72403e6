/*
 * Holds a left count and a total count of tickets as ints that start at 0; the setters take any
 * value, so nothing keeps left at or below total.
 */
package com.letv.tv.model;

/**
 * 剩余票数信息
 */
public class RemainTicketsInfo {

    private int leftNumber;
    private int totalNumber;

    public int getLeftNumber() {
        return leftNumber;
    }

    public int getTotalNumber() {
        return totalNumber;
    }

    public void setLeftNumber(int leftNumber) {
        this.leftNumber = leftNumber;
    }

    public void setTotalNumber(int totalNumber) {
        this.totalNumber = totalNumber;
    }

}
