package com.letv.tv.http.model;

import java.io.Serializable;

/**
 * A model of the older app's server answers; it holds only the fields that the code reads.
 */
public class RechargeRecordModel implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Whole numbers; a missing money or point reads as 0, indistinguishable from a real zero.
     */
    private int money;

    private int point;

    private String chargetype;

    private String orderid;

    /**
     * The charge time stays as the answer's text; no date parsing happens here.
     */
    private String chargetime;

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public String getChargetype() {
        return chargetype;
    }

    public void setChargetype(String chargetype) {
        this.chargetype = chargetype;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getChargetime() {
        return chargetime;
    }

    public void setChargetime(String chargetime) {
        this.chargetime = chargetime;
    }
}
