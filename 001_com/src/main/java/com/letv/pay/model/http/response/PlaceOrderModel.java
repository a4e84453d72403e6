package com.letv.pay.model.http.response;

/**
 * A placed order: its id and the pay parameters for the cashier.
 */
public class PlaceOrderModel implements java.io.Serializable {
    private String corderid;
    /**
     * Filled as a nested object from the extendParam key; null when the response has none.
     */
    private BossPayParamModel extendParam;

    public String getCorderid() {
        return corderid;
    }

    public void setCorderid(String corderid) {
        this.corderid = corderid;
    }

    public BossPayParamModel getExtendParam() {
        return extendParam;
    }

    public void setExtendParam(BossPayParamModel extendParam) {
        this.extendParam = extendParam;
    }
}
