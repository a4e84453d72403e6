package com.letv.pay.model;

/**
 * The product chosen on the product display page.
 */
public class ShoppingCart implements java.io.Serializable {
    /**
     * The cart serializes only if this model is serializable or null.
     */
    private com.letv.pay.model.http.response.ProductItemModel productItemModel;

    public com.letv.pay.model.http.response.ProductItemModel getProductItemModel() {
        return productItemModel;
    }

    public void setProductItemModel(com.letv.pay.model.http.response.ProductItemModel productItemModel) {
        this.productItemModel = productItemModel;
    }
}
