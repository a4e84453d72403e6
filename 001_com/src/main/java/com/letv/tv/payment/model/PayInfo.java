package com.letv.tv.payment.model;

/**
 * What a payment screen pays for: the pay type, the price and the chosen product.
 */
public class PayInfo {
    private final String payType;
    /**
     * The price is a float, so values such as 19.9 are approximate. All three fields are fixed at
     * construction.
     */
    private final float price;
    private final RecommendedProduct productInfo;

    public PayInfo(String payType, float price, RecommendedProduct productInfo) {
        this.payType = payType;
        this.price = price;
        this.productInfo = productInfo;
    }

    public String getPayType() {
        return payType;
    }

    public float getPrice() {
        return price;
    }

    public RecommendedProduct getProductInfo() {
        return productInfo;
    }
}
