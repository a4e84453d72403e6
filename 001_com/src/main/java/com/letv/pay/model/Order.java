package com.letv.pay.model;

import java.util.List;

/**
 * An order of the pay module: what is bought, how, and its state (PayConstants.ORDER_STATUS_*).
 */
public class Order implements java.io.Serializable {
    /**
     * Order is Serializable, so every non-null field must be too, or serializing the order fails.
     * Product and the PayConstants enums are.
     */
    private PayConstants.PayType payType;
    private PayConstants.PayMode payMode;
    private Product product;
    private List<Product> productList;
    private String productId;
    private String activityIds;
    private String position;
    private String callBackUrl;
    /**
     * One of PayConstants.ORDER_STATUS_*: 0 unpaid, 1 paid, -1 not logged in. A new order starts
     * at 0, which reads as unpaid.
     */
    private int orderState;
    private String orderId;
    private String orderName;
    private String orderImg;
    /**
     * Prices are floats, so sums and comparisons of them can carry rounding error.
     */
    private float currentPrice;
    private float finalPrice;
    private String validityDuration;
    private String extraText;
    private String cardList;
    private String activities;
    /**
     * Serializing an order also needs this model to be serializable whenever it is set.
     */
    private com.letv.pay.model.http.response.OrderPayStatusModel orderPayStatusModel;
    private String device_id;
    private String site_id;
    private String tv_id;

    public PayConstants.PayType getPayType() {
        return payType;
    }

    public void setPayType(PayConstants.PayType payType) {
        this.payType = payType;
    }

    public PayConstants.PayMode getPayMode() {
        return payMode;
    }

    public void setPayMode(PayConstants.PayMode payMode) {
        this.payMode = payMode;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public List<Product> getProductList() {
        return productList;
    }

    public void setProductList(List<Product> productList) {
        this.productList = productList;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getActivityIds() {
        return activityIds;
    }

    public void setActivityIds(String activityIds) {
        this.activityIds = activityIds;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    /**
     * The getter is named getCallBackUrlUrl and must be called by that name.
     */
    public String getCallBackUrlUrl() {
        return callBackUrl;
    }

    public void setCallBackUrl(String callBackUrl) {
        this.callBackUrl = callBackUrl;
    }

    public int getOrderState() {
        return orderState;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public String getOrderImg() {
        return orderImg;
    }

    public void setOrderImg(String orderImg) {
        this.orderImg = orderImg;
    }

    public float getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(float currentPrice) {
        this.currentPrice = currentPrice;
    }

    public float getFinalPrice() {
        return finalPrice;
    }

    public void setFinalPrice(float finalPrice) {
        this.finalPrice = finalPrice;
    }

    public String getValidityDuration() {
        return validityDuration;
    }

    public void setValidityDuration(String validityDuration) {
        this.validityDuration = validityDuration;
    }

    public String getExtraText() {
        return extraText;
    }

    public void setExtraText(String extraText) {
        this.extraText = extraText;
    }

    public String getCardList() {
        return cardList;
    }

    public void setCardList(String cardList) {
        this.cardList = cardList;
    }

    public String getActivities() {
        return activities;
    }

    public void setActivities(String activities) {
        this.activities = activities;
    }

    public com.letv.pay.model.http.response.OrderPayStatusModel getOrderPayStatusModel() {
        return orderPayStatusModel;
    }

    public void setOrderPayStatusModel(com.letv.pay.model.http.response.OrderPayStatusModel orderPayStatusModel) {
        this.orderPayStatusModel = orderPayStatusModel;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getSite_id() {
        return site_id;
    }

    public void setSite_id(String site_id) {
        this.site_id = site_id;
    }

    public String getTv_id() {
        return tv_id;
    }

    public void setTv_id(String tv_id) {
        this.tv_id = tv_id;
    }
}
