package com.letv.tv.model;

import java.io.Serializable;

/**
 * One membership package of the older purchase screens, as the server sends it: its name,
 * description, length in days, full and current price (whole yuan) and discount text.
 */
public class PriceInfoResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private String packageName;

    private String desc;

    /**
     * The day count arrives as text, so parse it before computing with it.
     */
    private String day;

    /**
     * Boxed, so a missing price stays null, and unboxing it throws NullPointerException. The same
     * holds for currentPrice.
     */
    private Integer price;

    private Integer currentPrice;

    private String discount;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public Integer getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(Integer currentPrice) {
        this.currentPrice = currentPrice;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    /** 1 marks the package the page focuses first. */
    private Integer focusStatus;

    /**
     * Null when unset, so compare it with equals rather than unboxing it.
     */
    public Integer getFocusStatus() {
        return focusStatus;
    }

    public void setFocusStatus(Integer focusStatus) {
        this.focusStatus = focusStatus;
    }
}
