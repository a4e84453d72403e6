package com.letv.tv.pay.model;

import java.io.Serializable;

/**
 * The product a membership package sells: its id, name, price and the activity (gift) it names.
 */
public class ProductBean implements Serializable {
    /**
     * The id is a string as it is received and is not parsed here.
     */
    private String productId;
    private String productName;
    private String activityName;
    /**
     * This is a double, so a decimal price such as 19.9 is held only approximately. Exact equality
     * checks on it can fail.
     */
    private double price;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
