package com.letv.pay.model.http.response;

import java.util.List;
import java.util.Map;

/**
 * The product display page: its checkout type (direct or common), types and products per type.
 */
public class ProductDisplayInfoModel implements java.io.Serializable {
    /**
     * Kept as text; nothing here checks it against the two checkout kinds.
     */
    private String checkOutCounterType;
    /**
     * The tabs, in the order the response lists them.
     */
    private List<ProductTypeModel> productTypes;
    /**
     * The products of each type, keyed by type. A type missing from the map gives null from get,
     * not an empty list.
     */
    private Map<String, ProductListModel> productDatas;

    public String getCheckOutCounterType() {
        return checkOutCounterType;
    }

    public void setCheckOutCounterType(String checkOutCounterType) {
        this.checkOutCounterType = checkOutCounterType;
    }

    public List<ProductTypeModel> getProductTypes() {
        return productTypes;
    }

    public void setProductTypes(List<ProductTypeModel> productTypes) {
        this.productTypes = productTypes;
    }

    public Map<String, ProductListModel> getProductDatas() {
        return productDatas;
    }

    public void setProductDatas(Map<String, ProductListModel> productDatas) {
        this.productDatas = productDatas;
    }
}
