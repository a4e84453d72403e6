package com.letv.core.model;

/**
 * One consumption (order) record of the user.
 */
public class ConsumeRecordModel {

    private String orderId;
    private String orderName;
    /**
     * Status codes are strings, so compare them with equals ("1", not 1).
     */
    private String pay_status;
    private String payStatusNameText;
    /**
     * Kept as the server's text and not parsed here.
     */
    private String payTime;
    /**
     * status, present_name, present_img_url and expired describe the gift, so they only matter
     * when this is "1".
     */
    private String act_type;
    private String status;
    private String present_name;
    private String present_img_url;
    /**
     * Reads false when the answer leaves it out.
     */
    private boolean expired;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    /** "1" paid, "0" failed, "2" refunded, "3" deduction failed. */
    public String getPay_status() {
        return pay_status;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }

    /** The server's own name of the pay status, shown in place of the local one when set. */
    public String getPayStatusNameText() {
        return payStatusNameText;
    }

    public void setPayStatusNameText(String payStatusNameText) {
        this.payStatusNameText = payStatusNameText;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    /** "1" when the order came with a gift. */
    public String getAct_type() {
        return act_type;
    }

    public void setAct_type(String act_type) {
        this.act_type = act_type;
    }

    /** The gift: "1" taken, "2" not taken yet. */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPresent_name() {
        return present_name;
    }

    public void setPresent_name(String present_name) {
        this.present_name = present_name;
    }

    public String getPresent_img_url() {
        return present_img_url;
    }

    public void setPresent_img_url(String present_img_url) {
        this.present_img_url = present_img_url;
    }

    /** Whether the order's gift has expired. */
    public boolean isExpired() {
        return expired;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }
}
