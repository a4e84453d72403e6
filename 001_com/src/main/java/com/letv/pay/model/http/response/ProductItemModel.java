package com.letv.pay.model.http.response;

/**
 * A product of the product display page.
 */
public class ProductItemModel implements java.io.Serializable {
    /**
     * Every field but purchaseType is kept as the server's text, prices and duration included, and
     * is null when its key is missing.
     */
    private String productId;
    /**
     * This is the label ProductInfoView shows for the item.
     */
    private String productName;
    private String subtitle;
    private String currentPrice;
    private String additionalText;
    private String desc;
    private String duration;
    /**
     * img and url are kept as sent; nothing here checks them.
     */
    private String img;
    private String url;
    /**
     * An int, so a missing key leaves 0.
     */
    private int purchaseType;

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

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(String currentPrice) {
        this.currentPrice = currentPrice;
    }

    public String getAdditionalText() {
        return additionalText;
    }

    public void setAdditionalText(String additionalText) {
        this.additionalText = additionalText;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getPurchaseType() {
        return purchaseType;
    }

    public void setPurchaseType(int purchaseType) {
        this.purchaseType = purchaseType;
    }
}
