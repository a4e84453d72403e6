package com.letv.pay.model.http.response;

/**
 * An order's pay status (1 paid, 2 failed, other values unpaid) and what it bought.
 */
public class OrderPayStatusModel implements java.io.Serializable {
    /**
     * A missing status key leaves 0, which counts as unpaid, not as failed.
     */
    private int status;
    private String purchaseName;
    /**
     * Kept as the server's text; nothing here parses it.
     */
    private String endDate;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPurchaseName() {
        return purchaseName;
    }

    public void setPurchaseName(String purchaseName) {
        this.purchaseName = purchaseName;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
