/*
 * Holds a key with an array of SaleAttribute values, and can be serialized whole, sale attributes
 * included.
 */
package com.le.lepay.unitedsdk.model;

import java.io.Serializable;

public class AttributeInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String key;
    /**
     * Starts as an empty array, so the getter returns non-null until a setter passes null.
     */
    private SaleAttribute[] saleAttribute = new SaleAttribute[0];

    public String getKey() {
        return this.key;
    }

    public SaleAttribute[] getSaleAttribute() {
        return this.saleAttribute;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setSaleAttribute(SaleAttribute[] saleAttribute) {
        this.saleAttribute = saleAttribute;
    }
}
