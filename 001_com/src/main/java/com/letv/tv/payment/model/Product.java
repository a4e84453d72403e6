package com.letv.tv.payment.model;

import java.io.Serializable;

/**
 * The product a payment screen sells (type 1 a video, 2 a membership, 3 a live topic), handed on
 * in the "product" extra; the pay status poll sets the dates it gives.
 */
public class Product implements Serializable {
    private String pid;
    private int ptype;
    private String productName;
    private int validityDuration;
    private boolean isBindUid;
    private String startDate;
    private String endDate;

    public String getPid() {
        return pid;
    }

    public int getPtype() {
        return ptype;
    }

    public String getProductName() {
        return productName;
    }

    /** In hours. */
    public int getValidityDuration() {
        // For example, 720 hours is thirty days.
        return validityDuration;
    }

    public boolean getIsBindUid() {
        return isBindUid;
    }

    /**
     * The start date stays null until the pay status poll sets it; the same holds for the end
     * date.
     */
    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
