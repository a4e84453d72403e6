/*
 * Holds the result of a Lepoint recharge: balances before and after, the points added, an order
 * code, a status flag and a description. Every field is boxed and starts null, so a field never
 * set stays null and unboxing it, for instance using getStatus directly as an if condition, throws
 * a NullPointerException.
 */
package com.letv.tv.payment.http.model;

public class LepointRechargeModel {

    private String description;
    /**
     * newBalance and oldBalance are independent fields; nothing here checks that their difference
     * equals rechargeLetvPoint.
     */
    private Integer newBalance;
    private Integer oldBalance;
    private String orderCode;
    private Integer rechargeLetvPoint;
    private Boolean status;

    public String getDescription() {
        return description;
    }

    public Integer getNewBalance() {
        return newBalance;
    }

    public Integer getOldBalance() {
        return oldBalance;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public Integer getRechargeLetvPoint() {
        return rechargeLetvPoint;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setNewBalance(Integer newBalance) {
        this.newBalance = newBalance;
    }

    public void setOldBalance(Integer oldBalance) {
        this.oldBalance = oldBalance;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setRechargeLetvPoint(Integer rechargeLetvPoint) {
        this.rechargeLetvPoint = rechargeLetvPoint;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }
}
