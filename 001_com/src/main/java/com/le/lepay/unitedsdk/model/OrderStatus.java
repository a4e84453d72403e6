/*
 * Plain mutable record of an order number, an int SKU id, a SKU number string and an int status,
 * with accessors that store and return values unchanged; unlike most sibling models, it is not
 * Serializable.
 */
package com.le.lepay.unitedsdk.model;

public class OrderStatus {
    private String orderNo;
    private int skuId;
    private String skuNo;
    private int status;

    public String getOrderNo() {
        return orderNo;
    }

    public int getSkuId() {
        return skuId;
    }

    public String getSkuNo() {
        return skuNo;
    }

    public int getStatus() {
        return status;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public void setSkuNo(String skuNo) {
        this.skuNo = skuNo;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
