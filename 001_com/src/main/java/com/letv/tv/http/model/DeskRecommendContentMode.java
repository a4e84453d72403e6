package com.letv.tv.http.model;

import java.io.Serializable;

/**
 * A model of the older app's server answers; it holds only the fields that the code reads.
 * One entry of the desk recommendation: its title and picture, and how its renew button opens
 * (1 the cashier desk, 2 an H5 page at the jump url) with the product and payment channel.
 */
public class DeskRecommendContentMode implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;

    private String img;

    /**
     * Boxed, so it is null when the answer leaves it out. Unboxing it to int then throws
     * NullPointerException, so compare with equals or check for null first.
     */
    private Integer openType;

    /**
     * Only meaningful for an H5 page (openType 2); it may be null for the cashier desk.
     */
    private String jumpUrl;

    private String productId;

    private String paymentChannel;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public Integer getOpenType() {
        return openType;
    }

    public void setOpenType(Integer openType) {
        this.openType = openType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getPaymentChannel() {
        return paymentChannel;
    }

    public void setPaymentChannel(String paymentChannel) {
        this.paymentChannel = paymentChannel;
    }
}
