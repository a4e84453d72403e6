/*
 * Holds one recharge record as plain fields that are set and read without checks. toString joins
 * all six fields into one line for logging.
 */
package com.letv.tv.model;

/**
 * 充值记录
 */
public class RechargeHistoryRecord {

    private String chargeTypeName;
    private String chargetime;
    private String chargetype;
    /**
     * money and point are boxed Integer values, so they stay null when a record leaves them out;
     * unboxing either into an int in that case throws NullPointerException.
     */
    private Integer money;
    private String orderid;
    private Integer point;

    public String getChargeTypeName() {
        return chargeTypeName;
    }

    public String getChargetime() {
        return chargetime;
    }

    public String getChargetype() {
        return chargetype;
    }

    public Integer getMoney() {
        return money;
    }

    public String getOrderid() {
        return orderid;
    }

    public Integer getPoint() {
        return point;
    }

    public void setChargeTypeName(String chargeTypeName) {
        this.chargeTypeName = chargeTypeName;
    }

    public void setChargetime(String chargetime) {
        this.chargetime = chargetime;
    }

    public void setChargetype(String chargetype) {
        this.chargetype = chargetype;
    }

    public void setMoney(Integer money) {
        this.money = money;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setPoint(Integer point) {
        this.point = point;
    }

    @Override
    public String toString() {
        // Lists the fields in a different order from their declarations, and any unset field
        // prints as the word null, for example money=null.
        return "RechargeHistoryRecord [chargetype=" + chargetype + ", chargeTypeName=" + chargeTypeName
                + ", money=" + money + ", orderid=" + orderid + ", point=" + point + ", chargetime=" + chargetime + "]";
    }

}
