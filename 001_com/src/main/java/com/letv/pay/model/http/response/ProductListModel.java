package com.letv.pay.model.http.response;

import java.util.List;

/**
 * The products of one product type.
 */
public class ProductListModel implements java.io.Serializable {
    /**
     * Null when the response has no items key; ProductInfoView shows nothing for a null list.
     */
    private List<ProductItemModel> items;

    public List<ProductItemModel> getItems() {
        return items;
    }

    public void setItems(List<ProductItemModel> items) {
        this.items = items;
    }
}
