/*
 * Holds the result of one renewal lottery draw: award and lottery ids, the prize's id, name and
 * info, and a sendMessage value. Every field is a boxed type or a String, so an unset field reads
 * as null.
 */
package com.letv.tv.model;

import java.io.Serializable;

public class RenewLottResult implements Serializable {

    private static final long serialVersionUID = -6876851025582214363L;

    private Integer awardId;
    private Integer lotteryId;
    /**
     * prizeId is a String while awardId and lotteryId are Integer, so a prize id is kept as text
     * and never parsed into a number.
     */
    private String prizeId;
    private String prizeInfo;
    private String prizeName;
    /**
     * sendMessage is an Integer that the class neither checks nor turns into a flag; a caller that
     * unboxes it must handle null first.
     */
    private Integer sendMessage;

    public Integer getAwardId() {
        return awardId;
    }

    public Integer getLotteryId() {
        return lotteryId;
    }

    public String getPrizeId() {
        return prizeId;
    }

    public String getPrizeInfo() {
        return prizeInfo;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public Integer getSendMessage() {
        return sendMessage;
    }

    public void setAwardId(Integer awardId) {
        this.awardId = awardId;
    }

    public void setLotteryId(Integer lotteryId) {
        this.lotteryId = lotteryId;
    }

    public void setPrizeId(String prizeId) {
        this.prizeId = prizeId;
    }

    public void setPrizeInfo(String prizeInfo) {
        this.prizeInfo = prizeInfo;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    public void setSendMessage(Integer sendMessage) {
        this.sendMessage = sendMessage;
    }

}
