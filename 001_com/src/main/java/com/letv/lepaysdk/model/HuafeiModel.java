package com.letv.lepaysdk.model;

import java.io.Serializable;

/**
 * A phone-bill payment of an order: the phone, the carrier's channel and the order it pays.
 */
public class HuafeiModel implements Serializable {
    /**
     * The order, business id, service and sign fields have setters but no getters here. Only the
     * channel id and phone can be read back from this class.
     */
    private int channelid;
    private String phone;
    private String lepay_order_no;
    private String merchant_business_id;
    private String service;
    private String sign;

    public int getChannelid() {
        return channelid;
    }

    public void setChannelid(int channelid) {
        this.channelid = channelid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setLepay_order_no(String lepay_order_no) {
        this.lepay_order_no = lepay_order_no;
    }

    public void setMerchant_business_id(String merchant_business_id) {
        this.merchant_business_id = merchant_business_id;
    }

    public void setService(String service) {
        this.service = service;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
