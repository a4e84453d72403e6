package com.letv.tv.payment.model;

import java.io.Serializable;

/**
 * A membership the lepoint pay page offers (intent extras "selectedProduct" and "products"): its
 * name and price (one yuan is ten lepoint) and the product and pay-type ids its pay request sends.
 */
public class RecommendedProduct implements Serializable {
    private int id;
    private String name;
    /**
     * The price is in yuan. At ten lepoint a yuan, 19.9 yuan costs 199 lepoint, after rounding the
     * float.
     */
    private float price;
    private String productId;
    private String payType;
    private int payTypeId;
    private int platform;
    private int packageId;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public float getPrice() {
        return price;
    }

    public String getProductId() {
        return productId;
    }

    public String getPayType() {
        return payType;
    }

    public int getPayTypeId() {
        return payTypeId;
    }

    public int getPlatform() {
        return platform;
    }

    public int getPackageId() {
        return packageId;
    }
}
