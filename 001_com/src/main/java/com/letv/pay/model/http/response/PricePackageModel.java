package com.letv.pay.model.http.response;

/**
 * A VIP price package.
 */
public class PricePackageModel implements java.io.Serializable {
    /**
     * A missing id key leaves 0.
     */
    private int id;
    private String packageName;
    /**
     * The price is kept as the server's text.
     */
    private String currentPrice;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(String currentPrice) {
        this.currentPrice = currentPrice;
    }
}
