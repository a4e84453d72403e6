package com.letv.pay.model.http.response;

/**
 * A product type tab of the product display page.
 */
public class ProductTypeModel implements java.io.Serializable {
    /**
     * The type's key, as the server sends it.
     */
    private String productType;
    /**
     * The label ProductInfoView shows on the tab.
     */
    private String name;

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
